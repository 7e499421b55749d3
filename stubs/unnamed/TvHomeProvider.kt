// Stand-in for the TV home screen's provider (the system TV provider behind TvContract.AUTHORITY): it holds the channels
// and preview programs that apps write, in memory, so that a run can read them back.
package unnamed

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns

class TvHomeProvider : ContentProvider() {
	/** Each table (the URI's first path segment: channel, preview_program) with its rows by id. */
	val tables = mutableMapOf<String, MutableMap<Long, ContentValues>>()
	private var nextId = 1L

	override fun onCreate() = true

	private fun rows(uri: Uri) = tables.getOrPut(uri.pathSegments[0]) { linkedMapOf() }

	/** The rows whose column named in a "column=?" selection has the argument's value; all rows without a selection. */
	private fun select(uri: Uri, selection: String?, args: Array<out String>?) = rows(uri).filter { (id, row) ->
		(uri.pathSegments.size < 2 || id == ContentUris.parseId(uri)) &&
			(selection == null || row.getAsString(selection.substringBefore("=?")) == args!![0])
	}

	@Synchronized
	override fun insert(uri: Uri, values: ContentValues?): Uri {
		val id = nextId++
		rows(uri)[id] = ContentValues(values).apply { put(BaseColumns._ID, id) }
		return ContentUris.withAppendedId(uri, id)
	}

	@Synchronized
	override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
		val found = select(uri, selection, args).values
		val columns = projection ?: found.flatMap { it.keySet() }.distinct().toTypedArray()
		return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row.get(it) }) } }
	}

	@Synchronized
	override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
		val found = select(uri, selection, args).keys
		rows(uri).keys.removeAll(found)
		return found.size
	}

	override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

	override fun getType(uri: Uri): String? = null
}

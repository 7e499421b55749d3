package org.jellyfin.androidtv.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import org.jellyfin.sdk.model.api.BaseItemDto
import unnamed.PositionCallback
import java.util.UUID

/** A column of item rows; tells its listeners which row gets the focus and which is clicked. */
class ItemListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
	fun interface RowSelectedListener {
		fun onRowSelected(row: PositionCallback)
	}

	fun interface RowClickedListener {
		fun onRowClicked(row: PositionCallback)
	}

	private var selectedListener: RowSelectedListener? = null
	private var clickedListener: RowClickedListener? = null

	init {
		orientation = VERTICAL
	}

	fun setRowSelectedListener(listener: RowSelectedListener) {
		selectedListener = listener
	}

	fun setRowClickedListener(listener: RowClickedListener) {
		clickedListener = listener
	}

	/** Shows one row per item. */
	fun setItems(items: List<BaseItemDto>) {
		removeAllViews()
		items.forEachIndexed { index, item ->
			val row = PositionCallback(context, item, index)
			row.setOnFocusChangeListener { _, focused -> if (focused) selectedListener?.onRowSelected(row) }
			row.setOnClickListener { clickedListener?.onRowClicked(row) }
			addView(row)
		}
	}

	/** The row of the item [id]; null for none. */
	fun callbackFor(id: UUID?): PositionCallback? =
		(0 until childCount).map { getChildAt(it) as PositionCallback }.firstOrNull { it.item.id == id }
}

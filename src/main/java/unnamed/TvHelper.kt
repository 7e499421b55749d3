/*
 * Collects platform hooks behind one class whose behaviour switches on the `mode` byte given at
 * construction. The companion object holds stateless helpers for length-prefixed protocol
 * encoding, typeface creation, home-section lookup, path parsing and a Leanback TV check. Instance
 * methods resolve system sans-serif typefaces, query MediaCodecList, log profile-install result
 * codes, format list-preference summaries and schedule an hourly channel refresh. They also map
 * key events to text-editing actions. `mode` is the only instance state. mapKeyEvent runs a single
 * table in mode 0; any other mode passes through several local stages and ends at
 * TvHelperProvider.current.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.tv.TvContract
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.media3.common.MediaItem
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import com.google.common.util.concurrent.ListenableFuture
import java.io.EOFException
import java.io.Serializable
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath
import org.jellyfin.androidtv.integration.LeanbackChannelWorker
import org.jellyfin.androidtv.tailcat.R

open class TvHelper(val mode: Byte): CodecProvider, TypefaceResolver, DurationProvider, CodecSupport, FeatureProbe, PreferenceFormatter,
	CodecCounter, ResultCallback {
	/**
	 * Secondary constructor that discards `owner`; only `mode` is stored.
	 */
	constructor(owner: Any?, mode: Byte) : this(mode)

	companion object {
		// Mutable shared slot that starts null and is not assigned anywhere in this class.
		@JvmField
		var instance: TvHelper? = null

		@JvmStatic
		fun collectResults(items: List<MediaItem>): ListenableFuture<List<MediaItem>> {
			// One item without a localConfiguration fails the whole list with
			// UnsupportedOperationException. An empty list succeeds, and the same list is returned
			// in an already completed future.
			if (items.any { it.localConfiguration == null })
				return immediateFailedFuture(UnsupportedOperationException())
			return immediateFuture(items)
		}

		// Drops HTTP/1.0 and maps each remaining Protocol to its string. For example [HTTP_1_0,
		// HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"], keeping the input order.
		@JvmStatic
		fun toProtocolNames(list: List<Protocol>): ArrayList<String> = list
			.filter { it != Protocol.HTTP_1_0 }
			.map { it.toString() }
			.let(::ArrayList)

		// Each protocol name is written prefixed by its length
		@JvmStatic
		@Throws(EOFException::class)
		fun encodeProtocols(list: List<Protocol>): ByteArray {
			val buffer = Buffer()
			toProtocolNames(list).forEach {
				// writeByte keeps only the low 8 bits of the length, so each name must be at most
				// 255 characters. For example "h2" is written as 2, 'h', '2'.
				buffer.writeByte(it.length)
				buffer.writeUtf8(it)
			}
			// readByteArray drains the buffer, so the result holds every name written above.
			return buffer.readByteArray()
		}

		@JvmStatic
		fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
			// The fully default request returns the shared Typeface.DEFAULT instead of building a
			// new typeface.
			if (fontStyle == 0 && fontWeight == FontWeight.Normal && familyName.isNullOrEmpty()) return Typeface.DEFAULT
			val style = androidTypefaceStyle(fontWeight, fontStyle)
			when {
				// A null or empty family takes the platform default family in the computed style.
				// Otherwise the family is looked up by name with that style.
				familyName.isNullOrEmpty() -> return Typeface.defaultFromStyle(style)
				else -> return Typeface.create(familyName, style)
			}
		}

		// The first entry whose serializedName matches ignoring case wins. An unmatched name such
		// as "unknown" gives LAST_PLAYED rather than null.
		@JvmStatic
		fun fromName(name: String): HomeSection =
			HomeSection.entries.firstNotNullOfOrNull { it.takeIf { _ -> it.serializedName.equals(name, true) } }
				?: HomeSection.LAST_PLAYED

		// Passing false to toPath leaves the path unnormalized, so ".." and "." segments stay as
		// written.
		@JvmStatic
		fun fromString(value: String): Path = value.toPath(false)

		@JvmStatic
		fun isLeanbackTv(context: Context): Boolean {
			// Below API 26 the answer is always false, whatever features the device has.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				return false
			}

			// Both the Leanback feature and a resolvable TvContract provider are required.
			return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) &&
				context.packageManager.resolveContentProvider(TvContract.AUTHORITY, 0) != null
		}
	}

	private fun noOp() {}

	private fun noOp(code: Int, data: Serializable?) {}

	override fun hasFeature() = false

	/**
	 * Both time getters always throw NoSuchElementException, so callers have to catch it rather
	 * than read a value.
	 */
	override fun getDurationMillis(): Long {
		throw NoSuchElementException()
	}

	override fun getStartTime(): Long {
		throw NoSuchElementException()
	}

	override fun onUpdate(source: UpdateSource, key: Any?, info: UpdateInfo?, value: Any?) {
	}

	override fun onReset() {
	}

	override fun onComplete() {
		// Mode 27 stays silent. Every other mode writes the diagnostic at debug level.
		when (mode) {
			27.toByte() -> {}
			else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
		}
	}

	/**
	 * Uses a null family, so the result comes from createTypeface's default-family branch.
	 */
	override fun getTypeface(fontWeight: FontWeight, fontStyle: Int) = createTypeface(null, fontWeight, fontStyle)

	// Picks the closest system sans-serif family for the weight, falling back to plain sans-serif
	override fun resolveTypeface(genericFamily: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface {
		// Buckets the weight by hundreds. For example 500 → 5 → "sans-serif-medium", 650 → 6 →
		// "sans-serif", and 900 → 9 → "sans-serif-black". Weights of 1100 and above land in the
		// else branch.
		val familyName = when (fontWeight.weight / 100) {
			in 0..1 -> "sans-serif-thin"
			in 2..3 -> "sans-serif-light"
			4 -> "sans-serif"
			5 -> "sans-serif-medium"
			in 6..7 -> "sans-serif"
			in 8..10 -> "sans-serif-black"
			else -> "sans-serif"
		}
		var typeface: Typeface? = null
		if (familyName.isNotEmpty()) {
			val candidate = createTypeface(familyName, fontWeight, fontStyle)
			// The named candidate is kept only if it equals neither the styled default typeface
			// nor the null-family result. In other words, the family name must have resolved to
			// something distinct.
			if (candidate != Typeface.create(Typeface.DEFAULT, androidTypefaceStyle(fontWeight, fontStyle)) &&
				candidate != createTypeface(null, fontWeight, fontStyle)
			) {
				typeface = candidate
			}
		}
		// When the candidate is rejected, plain "sans-serif" is built with the same weight and
		// style.
		return typeface ?: createTypeface("sans-serif", fontWeight, fontStyle)
	}

	/**
	 * True only when FEATURE_SecurePlayback is asked for "video/avc". The capabilities argument is
	 * not consulted.
	 */
	override fun supportsSecureAvc(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?) =
		feature == MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback && mimeType == "video/avc"

	override fun getFormat(name: String?) = EmptyFormat.INSTANCE

	/**
	 * Mode 15 gives 16; every other mode gives 8.
	 */
	fun getSize() = when (mode) {
		15.toByte() -> 16
		else -> 8
	}

	/**
	 * Reports no codec as supported, whatever the MIME type or capabilities.
	 */
	override fun supportsCodec(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?) = false

	open fun onEvent(source: EventSource, code: Int, extra: Int) {
	}

	override fun getCodecCount() = MediaCodecList.getCodecCount()

	/**
	 * Delegates to MediaCodecList, so `index` has to lie in 0 until getCodecCount().
	 */
	override fun getCodecInfo(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

	/**
	 * Mode 15 is always enabled. Other modes pass the item through resolveTarget, then enable with
	 * false, then Compat.isEnabledFor.
	 */
	fun isEnabled(item: Item) = when (mode) {
		15.toByte() -> true
		else -> Compat.isEnabledFor(enable(resolveTarget(item), false))
	}

	override fun onEvent(code: Int, data: Serializable?) {
		// Mode 27 suppresses all result logging.
		if (mode == 27.toByte()) return
		// Codes outside 1–8 and 10–11 map to an empty message, which is still logged below.
		val message = when (code) {
			1 -> "RESULT_INSTALL_SUCCESS"
			2 -> "RESULT_ALREADY_INSTALLED"
			3 -> "RESULT_UNSUPPORTED_ART_VERSION"
			4 -> "RESULT_NOT_WRITABLE"
			5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
			6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
			7 -> "RESULT_IO_EXCEPTION"
			8 -> "RESULT_PARSE_EXCEPTION"
			10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
			11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
			else -> ""
		}
		// Codes 6, 7 and 8 log as errors with `data` cast to Throwable, so a non-null
		// non-Throwable value throws ClassCastException. Every other code logs at debug level and
		// ignores `data`.
		when (code) {
			6 -> Log.e("ProfileInstaller", message, data as Throwable?)
			7 -> Log.e("ProfileInstaller", message, data as Throwable?)
			8 -> Log.e("ProfileInstaller", message, data as Throwable?)
			else -> Log.d("ProfileInstaller", message)
		}
	}

	override fun getDefaultSettings() = DefaultSettings.DEFAULT

	override fun next() = false

	override fun getSummary(preference: Preference): CharSequence {
		// Any preference that is not a ListPreference throws here. The summary is the chosen entry,
		// or "not set" when none is chosen.
		val listPreference = preference as ListPreference
		// An empty entry counts the same as a missing one.
		return listPreference.entry?.takeIf { it.isNotEmpty() } ?: listPreference.context.getString(R.string.not_set)
	}

	suspend fun schedulePeriodicUpdate(workManager: WorkManager) {
		// The unique name stops repeated calls from queueing duplicates. UPDATE changes the
		// existing work's spec instead of replacing it.
		workManager.enqueueUniquePeriodicWork(
			"LeanbackChannelPeriodicUpdateRequest",
			ExistingPeriodicWorkPolicy.UPDATE,
			PeriodicWorkRequestBuilder<LeanbackChannelWorker>(1, TimeUnit.HOURS)
				.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.MINUTES)
				.build()
		).await()
	}

	open fun getDisplayBounds(view: View, rect: Rect) {
		val displayMetrics: DisplayMetrics = view.resources.displayMetrics
		// Fills `rect` with the whole display size at origin 0,0, ignoring where the view sits on
		// screen.
		rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
	}

	/**
	 * Mode 0 looks up the modifier mask and then the key in one table and may return null. Other
	 * modes try mask 9 or 1 line navigation first, then Backspace or Enter editing, then word and
	 * paragraph keys. Only after all of these fail does the shared provider answer.
	 */
	fun mapKeyEvent(event: KeyEvent): TextAction? = when (mode) {
		0.toByte() -> {
			// In mode 0 any mask other than 10, 2, 8 or 0 gives null with no fallback.
			when (modifierMask(event)) {
				// Mask 10 only recognises Z, which here gives REDO; under mask 2 the same Z gives
				// UNDO.
				10 -> {
					val key = keyOf(event.keyCode)
					if (KeyCodeSet.matches(key, KeyCodeSet.Z)) TextAction.REDO else null
				}
				2 -> {
					val key = keyOf(event.keyCode)
					when {
						// Insert and NumPadInsert copy under mask 2 but paste under mask 8.
						KeyCodeSet.matches(key, KeyCodeSet.C) || KeyCodeSet.matches(key, KeyCodeSet.Insert) ||
							KeyCodeSet.matches(key, KeyCodeSet.NumPadInsert) -> TextAction.COPY
						KeyCodeSet.matches(key, KeyCodeSet.V) -> TextAction.PASTE
						KeyCodeSet.matches(key, KeyCodeSet.X) -> TextAction.CUT
						KeyCodeSet.matches(key, KeyCodeSet.A) -> TextAction.SELECT_ALL
						KeyCodeSet.matches(key, KeyCodeSet.Y) -> TextAction.REDO
						KeyCodeSet.matches(key, KeyCodeSet.Z) -> TextAction.UNDO
						else -> null
					}
				}
				8 -> {
					val key = keyOf(event.keyCode)
					when {
						KeyCodeSet.matches(key, KeyCodeSet.Left) || KeyCodeSet.matches(key, KeyCodeSet.NumPadLeft) -> TextAction.SELECT_LEFT_CHAR
						KeyCodeSet.matches(key, KeyCodeSet.Right) || KeyCodeSet.matches(key, KeyCodeSet.NumPadRight) -> TextAction.SELECT_RIGHT_CHAR
						KeyCodeSet.matches(key, KeyCodeSet.Up) || KeyCodeSet.matches(key, KeyCodeSet.NumPadUp) -> TextAction.SELECT_UP
						KeyCodeSet.matches(key, KeyCodeSet.Down) || KeyCodeSet.matches(key, KeyCodeSet.NumPadDown) -> TextAction.SELECT_DOWN
						KeyCodeSet.matches(key, KeyCodeSet.PageUp) || KeyCodeSet.matches(key, KeyCodeSet.NumPadPageUp) -> TextAction.SELECT_PAGE_UP
						KeyCodeSet.matches(key, KeyCodeSet.PageDown) || KeyCodeSet.matches(key, KeyCodeSet.NumPadPageDown) -> TextAction.SELECT_PAGE_DOWN
						KeyCodeSet.matches(key, KeyCodeSet.Home) || KeyCodeSet.matches(key, KeyCodeSet.NumPadHome) -> TextAction.SELECT_LINE_START
						KeyCodeSet.matches(key, KeyCodeSet.End) || KeyCodeSet.matches(key, KeyCodeSet.NumPadEnd) -> TextAction.SELECT_LINE_END
						KeyCodeSet.matches(key, KeyCodeSet.Insert) || KeyCodeSet.matches(key, KeyCodeSet.NumPadInsert) -> TextAction.PASTE
						else -> null
					}
				}
				0 -> {
					val key = keyOf(event.keyCode)
					when {
						KeyCodeSet.matches(key, KeyCodeSet.Left) || KeyCodeSet.matches(key, KeyCodeSet.NumPadLeft) -> {
							TextAction.LEFT_CHAR
						}
						KeyCodeSet.matches(key, KeyCodeSet.Right) || KeyCodeSet.matches(key, KeyCodeSet.NumPadRight) -> {
							TextAction.RIGHT_CHAR
						}
						KeyCodeSet.matches(key, KeyCodeSet.Up) || KeyCodeSet.matches(key, KeyCodeSet.NumPadUp) -> {
							TextAction.UP
						}
						KeyCodeSet.matches(key, KeyCodeSet.Down) || KeyCodeSet.matches(key, KeyCodeSet.NumPadDown) -> {
							TextAction.DOWN
						}
						KeyCodeSet.matches(key, KeyCodeSet.Center) -> {
							TextAction.CENTER
						}
						KeyCodeSet.matches(key, KeyCodeSet.PageUp) || KeyCodeSet.matches(key, KeyCodeSet.NumPadPageUp) -> {
							TextAction.PAGE_UP
						}
						KeyCodeSet.matches(key, KeyCodeSet.PageDown) || KeyCodeSet.matches(key, KeyCodeSet.NumPadPageDown) -> {
							TextAction.PAGE_DOWN
						}
						KeyCodeSet.matches(key, KeyCodeSet.Home) || KeyCodeSet.matches(key, KeyCodeSet.NumPadHome) -> {
							TextAction.LINE_START
						}
						KeyCodeSet.matches(key, KeyCodeSet.End) || KeyCodeSet.matches(key, KeyCodeSet.NumPadEnd) -> {
							TextAction.LINE_END
						}
						KeyCodeSet.matches(key, KeyCodeSet.Enter) || KeyCodeSet.matches(key, KeyCodeSet.NumPadEnter) -> {
							TextAction.NEW_LINE
						}
						KeyCodeSet.matches(key, KeyCodeSet.Backspace) -> {
							TextAction.DELETE_PREV_CHAR
						}
						KeyCodeSet.matches(key, KeyCodeSet.Delete) -> {
							TextAction.DELETE_NEXT_CHAR
						}
						KeyCodeSet.matches(key, KeyCodeSet.Paste) -> {
							TextAction.PASTE
						}
						KeyCodeSet.matches(key, KeyCodeSet.Cut) -> {
							TextAction.CUT
						}
						KeyCodeSet.matches(key, KeyCodeSet.Copy) -> {
							TextAction.COPY
						}
						KeyCodeSet.matches(key, KeyCodeSet.Tab) -> {
							TextAction.TAB
						}
						else -> null
					}
				}
				else -> {
					null
				}
			}
		}
		else -> {
			// Mask 9 gives the selecting line and document moves, and mask 1 the non-selecting
			// ones. Keys outside these tables leave `action` null for the next stages.
			var action: TextAction? = when (modifierMask(event)) {
				9 -> {
					val key = keyOf(event.keyCode)
					when {
						KeyCodeSet.matches(key, KeyCodeSet.Left) -> TextAction.SELECT_LINE_LEFT
						KeyCodeSet.matches(key, KeyCodeSet.Right) -> TextAction.SELECT_LINE_RIGHT
						KeyCodeSet.matches(key, KeyCodeSet.Up) -> TextAction.SELECT_HOME
						KeyCodeSet.matches(key, KeyCodeSet.Down) -> TextAction.SELECT_END
						else -> null
					}
				}
				1 -> {
					val key = keyOf(event.keyCode)
					when {
						KeyCodeSet.matches(key, KeyCodeSet.Left) -> TextAction.LINE_LEFT
						KeyCodeSet.matches(key, KeyCodeSet.Right) -> TextAction.LINE_RIGHT
						KeyCodeSet.matches(key, KeyCodeSet.Up) -> TextAction.HOME
						KeyCodeSet.matches(key, KeyCodeSet.Down) -> TextAction.END
						KeyCodeSet.matches(key, KeyCodeSet.Backspace) -> TextAction.DELETE_FROM_LINE_START
						else -> null
					}
				}
				else -> null
			}
			// The editing and word stages run only when the first stage found nothing.
			if (action == null) {
				val editModifiers = modifierMask(event)
				val key = keyOf(event.keyCode)
				val editAction = if (KeyCodeSet.matches(key, KeyCodeSet.Backspace)) {
					when (editModifiers) {
						// Backspace deletes one character under masks 0, 8 and 12 and a word under
						// 2 and 10. Any other mask falls through to the word stage.
						0, 8, 12 -> TextAction.DELETE_PREV_CHAR
						2, 10 -> TextAction.DELETE_PREV_WORD
						else -> null
					}
				} else if (KeyCodeSet.matches(key, KeyCodeSet.Enter) || KeyCodeSet.matches(key, KeyCodeSet.NumPadEnter)) {
					when (editModifiers) {
						// Enter inserts a line under masks 0, 8, 2 and 10. Other masks fall
						// through.
						0, 8, 2, 10 -> TextAction.NEW_LINE
						else -> null
					}
				} else {
					null
				}
				if (editAction != null) {
					action = editAction
				} else {
					val wordModifiers = modifierMask(event)
					val wordAction: TextAction? = when (wordModifiers) {
						10 -> {
							val wordKey = keyOf(event.keyCode)
							when {
								KeyCodeSet.matches(wordKey, KeyCodeSet.Left) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadLeft) -> TextAction.SELECT_LEFT_WORD
								KeyCodeSet.matches(wordKey, KeyCodeSet.Right) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadRight) -> TextAction.SELECT_RIGHT_WORD
								KeyCodeSet.matches(wordKey, KeyCodeSet.Up) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadUp) -> TextAction.SELECT_PREV_PARAGRAPH
								KeyCodeSet.matches(wordKey, KeyCodeSet.Down) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadDown) -> TextAction.SELECT_NEXT_PARAGRAPH
								else -> null
							}
						}
						2 -> {
							val wordKey = keyOf(event.keyCode)
							when {
								KeyCodeSet.matches(wordKey, KeyCodeSet.Left) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadLeft) -> TextAction.LEFT_WORD
								KeyCodeSet.matches(wordKey, KeyCodeSet.Right) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadRight) -> TextAction.RIGHT_WORD
								KeyCodeSet.matches(wordKey, KeyCodeSet.Up) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadUp) -> TextAction.PREV_PARAGRAPH
								KeyCodeSet.matches(wordKey, KeyCodeSet.Down) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadDown) -> TextAction.NEXT_PARAGRAPH
								// Under mask 2, H also deletes the previous character, the same as
								// plain Backspace.
								KeyCodeSet.matches(wordKey, KeyCodeSet.H) -> TextAction.DELETE_PREV_CHAR
								KeyCodeSet.matches(wordKey, KeyCodeSet.Delete) -> TextAction.DELETE_NEXT_WORD
								KeyCodeSet.matches(wordKey, KeyCodeSet.Backslash) -> TextAction.DESELECT
								else -> null
							}
						}
						8 -> {
							val wordKey = keyOf(event.keyCode)
							when {
								KeyCodeSet.matches(wordKey, KeyCodeSet.Home) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadHome) -> TextAction.SELECT_LINE_START
								KeyCodeSet.matches(wordKey, KeyCodeSet.End) || KeyCodeSet.matches(wordKey, KeyCodeSet.NumPadEnd) -> TextAction.SELECT_LINE_END
								else -> null
							}
						}
						else -> if (wordModifiers == 1 && KeyCodeSet.matches(keyOf(event.keyCode), KeyCodeSet.Delete)) {
							TextAction.DELETE_TO_LINE_END
						} else {
							null
						}
					}
					// Anything not handled here goes to the shared default mapping
					action = wordAction ?: TvHelperProvider.current.value.mapKeyEvent(event)
				}
			}
			action
		}
	}
}

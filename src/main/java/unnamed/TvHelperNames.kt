/*
 * Gives small helpers for fonts, keys and futures: Guava futures that are already complete, an
 * Android Typeface style derived from a Compose weight and style, a key-modifier bit mask, the
 * text-editing actions and the Android key codes named for them, and a holder for a shared mode-0
 * TvHelper. The functions keep no state of their own; the only shared value is TvHelperProvider's
 * lazy, created on first read and reused after.
 */
package unnamed

import android.graphics.Typeface
import android.view.KeyEvent
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The future is done at once, so get returns value without blocking.
 */
fun <T> immediateFuture(value: T): ListenableFuture<T> = Futures.immediateFuture(value)
/**
 * get on this future throws an ExecutionException whose cause is error.
 */
fun <T> immediateFailedFuture(error: Throwable): ListenableFuture<T> = Futures.immediateFailedFuture(error)

/** Compose's getAndroidTypefaceStyle: bold from weight 600 on, italic from the style. */
fun androidTypefaceStyle(fontWeight: FontWeight, fontStyle: Int): Int {
	// Weights compare by number: W600 and W700 give bold, W500 does not.
	val bold = fontWeight >= FontWeight.W600
	// fontStyle is the raw int of a FontStyle; only Italic's value sets italic.
	val italic = fontStyle == FontStyle.Italic.value
	// Example: W700 with Italic gives BOLD_ITALIC, W400 with Normal gives NORMAL.
	return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
}

/** The event's modifiers as a mask: alt 1, ctrl 2, meta 4, shift 8. */
fun modifierMask(event: KeyEvent) =
	(if (event.isAltPressed) 1 else 0) or (if (event.isCtrlPressed) 2 else 0) or (if (event.isMetaPressed) 4 else 0) or (if (event.isShiftPressed) 8 else 0)

/** The key of an Android key code. */
fun keyOf(keyCode: Int) = keyCode

/** Compose foundation's text-field KeyCommand: the editing commands a key maps to. */
enum class TextAction {
	/**
	 * Declaration order fixes each constant's ordinal, so inserting or moving one shifts the
	 * ordinal of every later constant.
	 */
	REDO, COPY, PASTE, CUT, SELECT_ALL, UNDO, SELECT_LEFT_CHAR, SELECT_RIGHT_CHAR, SELECT_UP, SELECT_DOWN, SELECT_PAGE_UP, SELECT_PAGE_DOWN,
	SELECT_LINE_START, SELECT_LINE_END, LEFT_CHAR, RIGHT_CHAR, UP, DOWN, CENTER, PAGE_UP, PAGE_DOWN, LINE_START, LINE_END, NEW_LINE,
	DELETE_PREV_CHAR, DELETE_NEXT_CHAR, TAB, SELECT_LINE_LEFT, SELECT_LINE_RIGHT, SELECT_HOME, SELECT_END, LINE_LEFT, LINE_RIGHT, HOME, END,
	DELETE_FROM_LINE_START, DELETE_PREV_WORD, SELECT_LEFT_WORD, SELECT_RIGHT_WORD, SELECT_PREV_PARAGRAPH, SELECT_NEXT_PARAGRAPH, LEFT_WORD,
	RIGHT_WORD, PREV_PARAGRAPH, NEXT_PARAGRAPH, DELETE_NEXT_WORD, DESELECT, DELETE_TO_LINE_END,
}

/** Compose foundation's MappedKeys: the keys the text-field mapping names, as Android key codes. */
object KeyCodeSet {
	const val A = KeyEvent.KEYCODE_A
	const val C = KeyEvent.KEYCODE_C
	const val V = KeyEvent.KEYCODE_V
	const val X = KeyEvent.KEYCODE_X
	const val Y = KeyEvent.KEYCODE_Y
	const val Z = KeyEvent.KEYCODE_Z
	const val H = KeyEvent.KEYCODE_H
	const val Insert = KeyEvent.KEYCODE_INSERT
	/**
	 * The numeric-keypad keys stand in for navigation keys: 0 for Insert, 4, 6, 8 and 2 for the
	 * arrows, 9 and 3 for page up and down, 7 and 1 for home and end.
	 */
	const val NumPadInsert = KeyEvent.KEYCODE_NUMPAD_0
	const val Left = KeyEvent.KEYCODE_DPAD_LEFT
	const val Right = KeyEvent.KEYCODE_DPAD_RIGHT
	const val Up = KeyEvent.KEYCODE_DPAD_UP
	const val Down = KeyEvent.KEYCODE_DPAD_DOWN
	const val NumPadLeft = KeyEvent.KEYCODE_NUMPAD_4
	const val NumPadRight = KeyEvent.KEYCODE_NUMPAD_6
	const val NumPadUp = KeyEvent.KEYCODE_NUMPAD_8
	const val NumPadDown = KeyEvent.KEYCODE_NUMPAD_2
	const val PageUp = KeyEvent.KEYCODE_PAGE_UP
	const val PageDown = KeyEvent.KEYCODE_PAGE_DOWN
	const val NumPadPageUp = KeyEvent.KEYCODE_NUMPAD_9
	const val NumPadPageDown = KeyEvent.KEYCODE_NUMPAD_3
	const val Home = KeyEvent.KEYCODE_MOVE_HOME
	const val End = KeyEvent.KEYCODE_MOVE_END
	const val NumPadHome = KeyEvent.KEYCODE_NUMPAD_7
	const val NumPadEnd = KeyEvent.KEYCODE_NUMPAD_1
	const val Center = KeyEvent.KEYCODE_DPAD_CENTER
	const val Enter = KeyEvent.KEYCODE_ENTER
	const val NumPadEnter = KeyEvent.KEYCODE_NUMPAD_ENTER
	const val Backspace = KeyEvent.KEYCODE_DEL
	const val Delete = KeyEvent.KEYCODE_FORWARD_DEL
	const val Paste = KeyEvent.KEYCODE_PASTE
	const val Cut = KeyEvent.KEYCODE_CUT
	const val Copy = KeyEvent.KEYCODE_COPY
	const val Tab = KeyEvent.KEYCODE_TAB
	const val Backslash = KeyEvent.KEYCODE_BACKSLASH

	/**
	 * Keys are bare Android key codes, so a match is plain integer equality.
	 */
	fun matches(key: Int, other: Int) = key == other
}

/** The shared base key mapping (mode 0) that the other modes fall back to. */
object TvHelperProvider {
	/**
	 * lazy builds TvHelper(0) on the first read of value, under Kotlin's default synchronized
	 * mode, and every later read gets that same instance.
	 */
	val current = lazy { TvHelper(0) }
}

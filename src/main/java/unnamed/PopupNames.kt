package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.PopupPositionProvider

private fun packed(x: Int, y: Int) = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
private fun intOffset(packed: Long) = IntOffset((packed shr 32).toInt(), packed.toInt())

/** Compose's PopupPositionProvider with sizes and the position packed in longs, as IntSize and IntOffset hold them. */
interface PositionProvider : PopupPositionProvider {
	fun calculatePosition(anchorBounds: IntBounds, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long

	override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset =
		intOffset(calculatePosition(IntBounds(anchorBounds.left, anchorBounds.top), packed(windowSize.width, windowSize.height), layoutDirection,
			packed(popupContentSize.width, popupContentSize.height)))
}

/** An IntRect's left and top, as fields. */
class IntBounds(@JvmField val left: Int, @JvmField val top: Int)

/** A Compose Alignment over packed sizes and offsets. */
class Aligner(private val alignment: Alignment) {
	fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
		val offset = alignment.align(IntSize((size shr 32).toInt(), size.toInt()), IntSize((space shr 32).toInt(), space.toInt()), layoutDirection)
		return packed(offset.x, offset.y)
	}
}

/** Gives the current offset, a packed Offset (Offset.Unspecified when there is none). */
fun interface OffsetSource {
	fun current(): Long
}

object IntOffsets {
	@JvmStatic
	fun plus(a: Long, b: Long): Long = (intOffset(a) + intOffset(b)).let { packed(it.x, it.y) }
}

object OffsetMath {
	/** Offset.round of a packed Offset. */
	@JvmStatic
	fun round(offset: Long): Long = Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())).round().let { packed(it.x, it.y) }
}

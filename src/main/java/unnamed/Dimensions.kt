package unnamed

import androidx.compose.ui.unit.Dp

/** Dp's equality of two raw dp values. */
object Dimensions {
	@JvmStatic
	fun areEqual(first: Float, second: Float) = Dp(first) == Dp(second)
}

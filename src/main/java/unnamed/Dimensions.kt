package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.unit.Dp

/** Dp's equality of two raw dp values, and dp in pixels. */
object Dimensions {
	@JvmStatic
	fun areEqual(first: Float, second: Float) = Dp(first) == Dp(second)

	/** [dp] in pixels on [context]'s display. */
	@JvmStatic
	fun scaledSize(context: Context, dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}

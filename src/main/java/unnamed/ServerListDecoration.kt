/*
 * Puts half of an 8dp gap above and below each item, so neighbouring items end up a full gap
 * apart.
 */
package unnamed

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the server cards of a list apart. */
class ServerListDecoration : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView) {
		// For example, at density 2, 8dp becomes 16px, so each side gets 8px.
		val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics).toInt()
		outRect.set(0, space / 2, 0, space / 2)
	}
}

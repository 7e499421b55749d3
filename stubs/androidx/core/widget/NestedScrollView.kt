// Stand-in for androidx.core's NestedScrollView (not served): a FrameLayout that scrolls its one child, whose accessibility
// goes through the delegate that the library gives it; its scroll-by moves at once.
package androidx.core.widget

import android.content.Context
import android.widget.FrameLayout
import unnamed.ScrollViewAccessibilityDelegate

open class NestedScrollView(context: Context) : FrameLayout(context) {
	init {
		accessibilityDelegate = ScrollViewAccessibilityDelegate().bridge
	}

	/** How far the child reaches below the view's inner height. */
	fun getScrollRange(): Int = if (childCount == 0) 0 else maxOf(0, getChildAt(0).height - (height - paddingTop - paddingBottom))

	/** smoothScrollBy with nested scrolling: scrolls by (dx, dy) within the range. */
	fun t(dx: Int, dy: Int, withNestedScrolling: Boolean) = scrollTo(scrollX + dx, (scrollY + dy).coerceIn(0, getScrollRange()))
}

// Stand-in for androidx.core's AccessibilityDelegateCompat (not served): a view's accessibility delegate over the platform's,
// which it reaches through [platformDelegate], installed on a view through [bridge]; and the scroll AccessibilityActionCompats.
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

open class AccessibilityDelegate {
	@JvmField val platformDelegate = View.AccessibilityDelegate()

	/** The platform delegate that hands each call on to this one. */
	val bridge = object : View.AccessibilityDelegate() {
		override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) = this@AccessibilityDelegate.onInitializeAccessibilityEvent(host, event)
		override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) =
			this@AccessibilityDelegate.onInitializeAccessibilityNodeInfo(host, NodeInfoWrapper(info))
		override fun performAccessibilityAction(host: View, action: Int, args: Bundle?) = this@AccessibilityDelegate.performAccessibilityAction(host, action, args)
	}

	open fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) = platformDelegate.onInitializeAccessibilityEvent(host, event)

	open fun onInitializeAccessibilityNodeInfo(host: View, info: NodeInfoWrapper) = platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info)

	open fun performAccessibilityAction(host: View, action: Int, args: Bundle?) = platformDelegate.performAccessibilityAction(host, action, args)
}

object AccessibilityActions {
	@JvmField val SCROLL_UP = NodeAction(null, android.R.id.accessibilityActionScrollUp, null, null)
	@JvmField val SCROLL_BACKWARD = NodeAction(null, AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null, null)
	@JvmField val SCROLL_DOWN = NodeAction(null, android.R.id.accessibilityActionScrollDown, null, null)
	@JvmField val SCROLL_FORWARD = NodeAction(null, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null, null)
}

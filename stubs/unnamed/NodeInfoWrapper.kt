// Stand-in for androidx.core's AccessibilityNodeInfoCompat and its AccessibilityActionCompat, over the platform's
// AccessibilityNodeInfo.
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** An accessibility action: its id and label. */
class NodeAction(action: Any?, id: Int, label: CharSequence?, command: Any?) {
	val action = AccessibilityNodeInfo.AccessibilityAction(id, label)
}

/** A node's accessibility info, to which actions are added. */
class NodeInfoWrapper(@JvmField val info: AccessibilityNodeInfo) {
	fun addAction(action: NodeAction) = info.addAction(action.action)
	fun setClassName(name: CharSequence?) = info.setClassName(name)
	fun setScrollable() = info.setScrollable(true)
}

// Stand-in for Compose's Android-only AndroidComposeView and WrappedComposition (not in the desktop jars): the View that
// holds composed content, and the composition's root parts that its effects reach, the accessibility and content-capture
// bounds-update loops.
package unnamed

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import java.lang.reflect.Method
import kotlinx.coroutines.channels.Channel

open class ComposeRootView(context: Context) : View(context) {
	companion object {
		/** ViewTreeObserver's hidden dispatchOnScrollChanged, looked up once. */
		@JvmStatic var dispatchOnScrollChangedMethod: Method? = null
	}
}

/** A bounds-update loop: the bounds changes since its last pass are reported once, until the loop is cancelled. */
class BoundsUpdates(private val report: () -> Unit) {
	private val changes = Channel<Unit>(Channel.CONFLATED)

	fun onBoundsChanged() {
		changes.trySend(Unit)
	}

	suspend fun boundsUpdatesEventLoop() {
		for (change in changes) report()
	}
}

/** The root view's parts: accessibility hears of changed content, content capture of the view appearing anew. */
class RootViewParts(view: View) {
	val accessibilityDelegate = BoundsUpdates { view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) }
	val contentCaptureManager = BoundsUpdates { view.contentCaptureSession?.let { it.notifyViewAppeared(it.newViewStructure(view)) } }
}

/** WrappedComposition: the composition of a root view. */
class CompositionWrapper(val rootView: RootViewParts)

/*
 * Exercises scrolling and frame-driven internals without a window. A FlingController works over a
 * ScrollableState that clamps a position to 0..1000. A nested scroll chain has a parent that takes
 * part of each scroll. CompositionWrapper's loop answers bounds changes with accessibility events,
 * and CacheDrainCoroutine applies scheduled cache entries once per frame. Coroutines run on
 * Frames, a clock that jumps 16 ms for each frame requested, so decays finish at once in virtual
 * time.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The scrollable's fling and nested scroll, the composition's bounds-update loops, and the recomposer's drain. */
@RunWith(RobolectricTestRunner::class)
class ScrollAndDrainTest {
	/** A frame every 16 ms. */
	private object Frames : MonotonicFrameClock {
		/**
		 * Being an object, it keeps counting across tests and is never reset.
		 */
		var time = 0L

		override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
			// 16 000 000 ns is 16 ms per frame.
			time += 16_000_000
			return onFrame(time)
		}
	}

	private var position = 0f
	/**
	 * Clamps to 0..1000 and returns only the part of delta actually used: at 990, a delta of 30
	 * moves to 1000 and returns 10.
	 */
	private val content = ScrollableState { delta -> (position + delta).coerceIn(0f, 1000f).let { val used = it - position; position = it; used } }

	private fun controller(dispatcher: ScrollDispatcher = ScrollDispatcher(null), node: ScrollableNode = ScrollableNode(null)) =
		FlingController(content, null, DefaultFling(exponentialDecay()), Orientation.Vertical, false, dispatcher, node, FlingSpec())

	@Test
	fun flingDecaysToRestWithinTheContent() = runBlocking(Frames) {
		val controller = controller()
		// With true as the second argument, the fling leaves the position at 0.
		controller.settleFling(Velocity(300f, 400f), true)
		assertEquals(0f, position)
		controller.settleFling(Velocity(300f, 400f), false)
		// Only the vertical 400 px/s counts for this vertical controller. The position ends,
		// within 1 px, where exponential decay from 0 at that speed comes to rest.
		assertEquals(exponentialDecay<Float>().calculateTargetValue(0f, 400f), position, 1f)
		controller.settleFling(Velocity(0f, 50_000f), false)
		// 50 000 px/s would carry far past the end, and the clamp stops the position at 1000.
		assertEquals(1000f, position)
	}

	@Test
	fun scrollGoesThroughTheParentBeforeAndAfter() {
		val parent = object : NestedScrollConnection {
			override fun onPreScroll(available: Offset, source: NestedScrollSource) = Offset(0f, 20f)
			override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) = Offset(0f, 10f)
		}
		val root = ComposeRootView(RuntimeEnvironment.getApplication())
		var scrollChanges = 0
		root.viewTreeObserver.addOnScrollChangedListener { scrollChanges++ }
		// The chain starts with an empty connection whose next link is the parent that takes 20 px
		// before and 10 px after.
		val controller = controller(ScrollDispatcher(NestedScrollChain(object : NestedScrollConnection {}, NestedScrollChain(parent, null))), ScrollableNode(root))
		val scope = object : ScrollScope {
			override fun scrollBy(pixels: Float) = pixels.coerceAtMost(50f)
		}
		// Of 100 px down, the parent takes 20 first, the scope uses 50 of the remaining 80, and
		// the parent takes 10 after, for 80 in y. The 7 px in x is not consumed on a vertical
		// axis.
		assertEquals(Offset(0f, 80f), controller.dispatchScroll(scope, Offset(7f, 100f), 1))
		// The view tree's scroll-changed listeners fire once for the dispatch.
		assertEquals(1, scrollChanges)
	}

	@Test
	fun compositionRunsTheLoopItsVariantNames() = runBlocking {
		val view = View(RuntimeEnvironment.getApplication())
		val events = mutableListOf<Int>()
		view.accessibilityDelegate = object : View.AccessibilityDelegate() {
			override fun sendAccessibilityEvent(host: View, eventType: Int) {
				events += eventType
			}
		}
		val parts = RootViewParts(view)
		// The undispatched start lets the loop suspend, waiting for bounds changes, before the
		// first change is sent. Variant 0 answers with one window-content-changed event.
		val accessibility = launch(start = CoroutineStart.UNDISPATCHED) { SuspendCallLambda(CompositionWrapper(parts), 0).invoke(this) }
		parts.accessibilityDelegate.onBoundsChanged()
		yield()
		assertEquals(listOf(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED), events)
		accessibility.cancel()
		// Variant 1 sends nothing for the same change, so the count stays at one.
		val capture = launch(start = CoroutineStart.UNDISPATCHED) { SuspendCallLambda(CompositionWrapper(parts), 1).invoke(this) }
		parts.accessibilityDelegate.onBoundsChanged()
		yield()
		assertEquals(1, events.size)
		capture.cancel()
	}

	@Test
	fun drainAppliesEachFrameAndEndsOnClose() = runBlocking(Frames) {
		val cache = CacheStore()
		val applied = mutableListOf<String>()
		val entry = CacheEntry { applied += "a" }
		// The undispatched start suspends the drain on its first frame before anything is
		// scheduled.
		val drain = async(start = CoroutineStart.UNDISPATCHED) { CacheDrainCoroutine(cache).invoke(this, Frames) }
		cache.schedule(CachedItem(entry))
		// The same entry scheduled twice is applied only once in that frame.
		cache.schedule(CachedItem(entry))
		yield()
		assertEquals(listOf("a"), applied)
		// Afterwards one frame is counted and the frame counter is back to 0.
		assertEquals(1, cache.framesApplied)
		assertEquals(0, cache.frameState.counter.get())
		assertEquals(listOf<Any>(PendingAction(19)), cache.frameState.queue.posted)
		cache.close()
		// Closing the cache ends the drain. The timeout turns a drain that never ends into a
		// failure instead of a hang.
		withTimeout(5_000) { drain.await() }
	}

	@Test
	fun failingFrameReleasesItsEntries() {
		val cache = CacheStore()
		val failing = CacheEntry { throw IllegalStateException("broken") }
		cache.schedule(CachedItem(failing))
		// The entry's exception leaves the drain and reaches the caller.
		assertThrows(IllegalStateException::class.java) { runBlocking(Frames) { CacheDrainCoroutine(cache).invoke(this, Frames) } }
		// Even on failure, the entry is marked released and listed once in the cache's released
		// list, and nothing stays pending.
		assertTrue(failing.released)
		assertEquals(listOf(failing), cache.released)
		assertTrue(cache.pendingItems.isEmpty())
	}
}

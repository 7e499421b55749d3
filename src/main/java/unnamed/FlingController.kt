/*
 * Runs scroll and fling gestures for one scrollable along a single axis. A drag delta goes through
 * dispatchScroll: the parent node pre-scrolls, the scrollable consumes the on-axis part through
 * scrollBy with direction reversal applied, the view tree observer is notified, and the parent
 * post-scrolls the rest. A fling goes through settleFling, which drops the off-axis velocity and
 * passes it, via the overscroll effect when one is active, to performFling. performFling runs
 * scope.performFling inside scrollState.scroll through runWithContext, which first stores the
 * block's receiver in outerScope.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Dispatches scroll and fling deltas of a scrollable along its [orientation], routing them
 * through the parent nested scroll node and the overscroll handler.
 */
class FlingController(
  private var scrollState: ScrollableState,
  private var flingAnimator: OverscrollEffect?,
  private var scope: DefaultFling,
  private var orientation: Orientation,
  private var reverseDirection: Boolean,
  private var layoutInfo: ScrollDispatcher,
  private val view: ScrollableNode,
  private val flingSpec: FlingSpec,
) {
  /**
   * Set only for the duration of performFling and cleared in a finally block, so it resets even
   * when the fling is cancelled or throws.
   */
  private var flinging = false
  private var scrollSource: Byte = 1
  /**
   * Holds noOpScrollScope until runWithContext replaces it with the receiver of each
   * scrollState.scroll block.
   */
  internal var outerScope: ScrollScope = noOpScrollScope

  /**
   * Passed as the receiver to every block run by runWithContext.
   */
  private val scrollListener = FlingScrollScope(this)
  private val flingCallback = ScrollCallback(this, 18.toByte())

  /**
   * Runs a fling with the given velocity and returns the velocity left over afterwards.
   */
  internal suspend fun performFling(
    initialVelocity: Velocity,
  ): Velocity {
    // Returned unchanged if the scroll block never assigns it.
    var result = initialVelocity
    flinging = true
    try {
      runWithContext(MutatePriority.Default) {
        result = scope.performFling(this, initialVelocity)
      }
    } finally {
      flinging = false
    }
    return result
  }

  /**
   * Ignores the flinging flag: it is false only when the state can scroll neither forward nor
   * backward and no overscroll effect is in progress, for example content that fits entirely with
   * no overscroll animating.
   */
  internal val isFlinging: Boolean
    get() {
      if (!scrollState.canScrollForward && !scrollState.canScrollBackward) {
        val overscroll = flingAnimator
        if (overscroll == null || !overscroll.isInProgress) {
          return false
        }
      }
      return true
    }

  suspend fun settleFling(velocity: Velocity, decayBoost: Boolean) {
    // When decayBoost is true this returns without flinging, unless scope is not a DefaultFling.
    if (!decayBoost || scope !is DefaultFling) {
      // Only the velocity along the scroll orientation is flung.
      val available = if (orientation == Orientation.Horizontal) {
        velocity.copy(y = 0f)
      } else {
        velocity.copy(x = 0f)
      }
      // Wrapped as a lambda so applyToFling can call it with whatever velocity the overscroll
      // effect leaves over.
      val flingBlock: suspend (Velocity) -> Velocity = { remaining -> performFling(remaining) }
      val overscroll = flingAnimator
      if (overscroll != null && isFlinging) {
        overscroll.applyToFling(available, flingBlock)
      } else {
        flingBlock(available)
      }
    }
  }

  fun dispatchScroll(
    scrollScope: ScrollScope,
    available: Offset,
    reason: Int,
  ): Offset {
    // Example on a vertical axis: available (0,100), parent pre-consumes (0,30), so scrollBy gets
    // 70, or -70 when reversed; if it consumes 50, the parent post-scroll is offered (0,20), and
    // the result is pre plus consumed plus post.
    val parent = layoutInfo.node?.parentNode()
    val preConsumed = parent?.onPreScroll(reason, available) ?: Offset.Zero
    val afterPreScroll = available - preConsumed
    val axisDelta = if (orientation == Orientation.Horizontal) {
      afterPreScroll.copy(y = 0f)
    } else {
      afterPreScroll.copy(x = 0f)
    }
    // Reversed both before and after scrollBy, so the consumed offset comes back in the caller's
    // sign; a zero result maps to Offset.Zero.
    val consumed = fromFloatAxis(
      scrollScope.scrollBy(axisDelta.reverseIfNeeded().toFloatAxis())
    ).reverseIfNeeded()

    if (view.isAttached) {
      val observer = (view.requireView() as ComposeRootView).viewTreeObserver
      try {
        // The reflected method is looked up once and cached on ComposeRootView; later calls reuse
        // it.
        var method = ComposeRootView.dispatchOnScrollChangedMethod
        if (method == null) {
          method = observer.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
          method.isAccessible = true
          ComposeRootView.dispatchOnScrollChangedMethod = method
        }
        method?.invoke(observer)
      } catch (e: Exception) {
        // The hidden ViewTreeObserver method may be missing or inaccessible.
      }
    }

    val leftForParent = afterPreScroll - consumed
    // The parent is looked up again after scrolling instead of reusing the earlier value.
    val postParent = layoutInfo.node?.parentNode()
    val postConsumed = postParent?.onPostScroll(reason, consumed, leftForParent) ?: Offset.Zero
    return preConsumed + consumed + postConsumed
  }

  fun Float.reverseIfNeeded(): Float = if (reverseDirection) this * -1.0f else this

  fun Offset.reverseIfNeeded(): Offset {
    if (reverseDirection) {
      return this * -1.0f
    }
    return this
  }

  suspend fun runWithContext(
    priority: MutatePriority,
    block: suspend FlingScrollScope.() -> Unit,
  ) {
    // outerScope is assigned before the block runs, so code inside the block sees the current
    // scroll receiver.
    scrollState.scroll(priority) {
      outerScope = this
      block(scrollListener)
    }
  }

  fun Offset.toFloatAxis(): Float = if (orientation == Orientation.Horizontal) x else y

  fun fromFloatAxis(value: Float): Offset = if (value != 0.0f) {
    if (orientation == Orientation.Horizontal) Offset(value, 0f) else Offset(0f, value)
  } else {
    Offset.Zero
  }

  fun Velocity.mainAxisComponent(): Float {
    val absY = abs(y)
    // Example: velocity (300,100) gives an angle of about 0.32 rad, so a horizontal controller
    // returns 300 and a vertical one 0; at (100,100) the angle is exactly 45 degrees and counts as
    // vertical.
    val angle = atan2(absY, abs(x))

    // From 45 degrees upwards the motion counts as vertical, below that as horizontal.
    return if (angle >= 0.7853981633974483) {
      if (orientation == Orientation.Vertical) y else 0.0f
    } else {
      if (orientation == Orientation.Horizontal) x else 0.0f
    }
  }
}

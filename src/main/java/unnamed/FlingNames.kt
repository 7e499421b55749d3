package unnamed

import android.view.View
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/** Compose's DefaultFlingBehavior (internal there): a fling decays with [decay] until it comes to rest or the content ends. */
class DefaultFling(private val decay: DecayAnimationSpec<Float>) : FlingBehavior {
	override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
		if (abs(initialVelocity) <= 1f) return initialVelocity
		var velocityLeft = initialVelocity
		var lastValue = 0f
		AnimationState(0f, initialVelocity).animateDecay(decay) {
			val delta = value - lastValue
			val consumed = scrollBy(delta)
			lastValue = value
			velocityLeft = velocity
			if (abs(delta - consumed) > 0.5f) cancelAnimation()
		}
		return velocityLeft
	}

	/** Flings [velocity], along its one axis, in [scope] and gives the velocity left when it stops. */
	suspend fun performFling(scope: ScrollScope, velocity: Velocity): Velocity {
		val alongX = velocity.x != 0f
		val left = with(scope) { performFling(if (alongX) velocity.x else velocity.y) }
		return if (alongX) Velocity(left, 0f) else Velocity(0f, left)
	}
}

private fun source(reason: Int) = if (reason == 1) NestedScrollSource.UserInput else NestedScrollSource.SideEffect

/** A nested-scroll node: its connection, and the node of the parent that scrolls around it. */
class NestedScrollChain(private val connection: NestedScrollConnection, private val parent: NestedScrollChain?) {
	fun parentNode() = parent

	fun onPreScroll(reason: Int, available: Offset) = connection.onPreScroll(available, source(reason))

	fun onPostScroll(reason: Int, consumed: Offset, available: Offset) = connection.onPostScroll(consumed, available, source(reason))
}

/** NestedScrollDispatcher: the nested-scroll node of the scrollable, once attached. */
class ScrollDispatcher(var node: NestedScrollChain?)

/** The scrollable's modifier node: attached while it is in a view. */
class ScrollableNode(var view: View?) {
	val isAttached get() = view != null

	fun requireView(): View = checkNotNull(view) { "The node is not attached" }
}

/** The scrollable's fling settings; the controller reads none. */
class FlingSpec

/** Scrolls nothing and consumes every delta. */
val noOpScrollScope: ScrollScope = object : ScrollScope {
	override fun scrollBy(pixels: Float) = pixels
}

/** The scope a fling scrolls in: each delta goes through the nested-scroll chain as a side effect, in the state's scroll. */
class FlingScrollScope(private val controller: FlingController) : ScrollScope {
	override fun scrollBy(pixels: Float): Float = with(controller) {
		dispatchScroll(outerScope, fromFloatAxis(pixels), 2).toFloatAxis()
	}
}

/** Mode 18: scrolls by the delta that overscroll leaves, as user input. */
class ScrollCallback(private val controller: FlingController, private val mode: Byte) : (Offset) -> Offset {
	override fun invoke(delta: Offset) = controller.dispatchScroll(controller.outerScope, delta, 1)
}

@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.unit.dp

/** Compose's composable lambda, made with its group key. */
fun KeyedDescriptor(key: Int, tracked: Boolean, block: Any) = composableLambdaInstance(key, tracked, block)

/** Compose's scrollable modifier, with its arguments in the callers' order. */
fun ScrollHandlerElement(
	overscroll: OverscrollEffect, fling: FlingBehavior, interactions: MutableInteractionSource, orientation: Orientation,
	target: ScrollableState, requester: BringIntoViewSpec, enabled: Boolean, reverse: Boolean,
) = Modifier.scrollable(target, orientation, overscroll, enabled, reverse, fling, interactions, requester)

/** A square size modifier of [width] by [height] dp. */
fun DimensionPair(width: Float, height: Float) = Modifier.size(width.dp, height.dp)

// Composer members under the names and argument orders that the callers use.
fun Composer.changedObject(value: Any?) = changed(value)
fun Composer.currentLocalMap() = currentCompositionLocalMap
fun Composer.endNode(@Suppress("UNUSED_PARAMETER") reusable: Boolean) = endNode()

/** Compose's empty modifier. */
object ModifierRoot {
	val instance: Modifier = Modifier
}

/** The marker of an empty slot. */
object ComposerSlots {
	val EMPTY = Composer.Empty
}

/** Modifier chaining. */
object ModifierChains {
	fun chain(first: Modifier, second: Modifier) = first.then(second)
}

/** A modifier decoration that the code does not name further; it leaves the modifier as it is. */
object ModifierExtras {
	fun decorate(modifier: Modifier) = modifier
}

/** The semantics role key. */
object SemanticsProps {
	val role = SemanticsProperties.Role
}

/** The page scrolling actions. */
object SemanticsActions {
	val pageUp = androidx.compose.ui.semantics.SemanticsActions.PageUp
	val pageDown = androidx.compose.ui.semantics.SemanticsActions.PageDown
	val pageLeft = androidx.compose.ui.semantics.SemanticsActions.PageLeft
	val pageRight = androidx.compose.ui.semantics.SemanticsActions.PageRight
}

/** A node is enabled unless its semantics say disabled. */
object SemanticsChecks {
	fun isEnabled(node: SemanticsNode) = !node.config.contains(SemanticsProperties.Disabled)
}

// A semantics configuration's property lookup, and a role's number (a Role hashes to its number).
val SemanticsConfiguration.properties get() = this
fun SemanticsConfiguration.lookup(key: SemanticsPropertyKey<*>): Any? = getOrElseNullable(key) { null }
val Role.value get() = hashCode()

/** The loading overlay's indicator: Material's circular progress indicator. */
val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = { CircularProgressIndicator() }

/** Compose's graphicsLayer as its defaults mask calls it: the mask leaves every argument at its default but the compositing strategy. */
object LayerModifiers {
	fun layerWithDefaults(
		modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float, transformOrigin: Long,
		shape: Shape?, clip: Boolean, ambientShadowColor: Long, spotShadowColor: Long, compositingStrategy: Int, mask: Int,
	) = modifier.graphicsLayer(compositingStrategy = listOf(CompositingStrategy.Auto, CompositingStrategy.Offscreen, CompositingStrategy.ModulateAlpha)[compositingStrategy])
}

/** The clip that a vertical or horizontal scrollable container needs. */
object ModifierPresets {
	val vertical = Modifier.clipScrollableContainer(Orientation.Vertical)
	val horizontal = Modifier.clipScrollableContainer(Orientation.Horizontal)
}

/** Compose animation's fadeIn and fadeOut, with their defaults mask (bit 1: the animation spec is left at its default). */
object FadeTransitions {
	fun fadeIn(spec: FiniteAnimationSpec<Float>?, mask: Int) = if (mask and 1 != 0) fadeIn() else fadeIn(spec!!)

	fun fadeOut(spec: FiniteAnimationSpec<Float>?, mask: Int) = if (mask and 1 != 0) fadeOut() else fadeOut(spec!!)
}

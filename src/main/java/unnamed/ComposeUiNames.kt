package unnamed

import android.graphics.RadialGradient
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/*
 * Compose UI, foundation, graphics and animation under the names ImageUtils.kt gives them:
 * Modifier, Alignment, Shape, Color (a packed colour), TextStyle, Density, FocusRequester,
 * MutableInteractionSource, the size, draw and graphics modifiers, the popup's position provider
 * and properties, and packed-offset layout coordinates.
 */

/** infiniteRepeatable with its default start offset, for Java callers (StartOffset is a value class). */
fun <T> repeatForever(animation: DurationBasedAnimationSpec<T>, mode: RepeatMode) = infiniteRepeatable(animation, mode)

object EmptyModifier {
	@JvmField
	val instance: Modifier = Modifier
}

object SizeModifiers {
	@JvmStatic
	fun fillMaxWidth(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)

	@JvmStatic
	fun fillMaxSize(modifier: Modifier, fraction: Float) = modifier.fillMaxSize(fraction)

	@JvmStatic
	fun height(modifier: Modifier, dp: Float) = modifier.height(Dp(dp))
}

object DrawModifiers {
	@JvmStatic
	fun aspectRatio(modifier: Modifier, ratio: Float, matchHeightConstraintsFirst: Boolean) =
		modifier.aspectRatio(ratio, matchHeightConstraintsFirst)

	@JvmStatic
	fun alpha(modifier: Modifier, alpha: Float) = modifier.alpha(alpha)
}

object GraphicsHelpers {
	/** Modifier.graphicsLayer with every argument defaulted but rotationZ (mask bit 8 clear). */
	@JvmStatic
	fun graphicsLayer(
		modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, rotationZ: Float,
		transformOrigin: Long, shape: Shape?, clip: Boolean, ambientShadowColor: Long, spotShadowColor: Long,
		compositingStrategy: Int, mask: Int
	) = modifier.graphicsLayer(rotationZ = rotationZ)

	@JvmStatic
	fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)

	@JvmStatic
	fun toArgb(color: ULong) = Color(color).toArgb()
}

/** Color's alpha of a packed value, copy(alpha = …), and the unspecified colour that content takes from its theme. */
fun Color.Companion.alpha(value: ULong) = Color(value).alpha

fun Color.Companion.withAlpha(value: ULong, alpha: Float) = Color(value).copy(alpha = alpha).value

val Color.Companion.defaultContent: Long
	get() = Unspecified.value.toLong()

/** TextStyle.color as a packed colour. */
fun TextStyle.color(): Long = color.value.toLong()

/** TextStyle.copy with every argument defaulted but the colour (mask 16777214: bit 0 clear). */
fun TextStyle.Companion.copyOf(
	style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long,
	lineHeight: Long, textAlign: Any?, mask: Int
) = style.copy(color = Color(color.toULong()))

object PlatformLocals {
	@JvmField
	val localDensity = LocalDensity
}

fun Density.roundToPx(dp: Float) = Dp(dp).roundToPx()

object Easings {
	@JvmField
	val linear = LinearEasing
}

/** The animated value of an InfiniteTransition or Transition animation. */
val <T> InfiniteTransition.TransitionAnimationState<T, *>.state: State<T>
	get() = this

val <T> Transition<*>.TransitionAnimationState<T, *>.valueState: State<T>
	get() = this

val <S> Transition<S>.state: Transition<S>
	get() = this

fun <S> Transition<S>.currentValue(): S = currentState

fun Transition<*>.isSeeking(): Boolean = isSeeking

/** Compose's AlignmentOffsetPositionProvider: the popup aligned to its anchor, moved by a packed IntOffset. */
class PopupPositioner(private val alignment: Alignment, private val offset: Long) : PopupPositionProvider {
	override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
		val anchorPoint = alignment.align(IntSize.Zero, anchorBounds.size, layoutDirection)
		val popupPoint = -alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
		val x = (offset shr 32).toInt() * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1)
		return anchorBounds.topLeft + anchorPoint + popupPoint + IntOffset(x, offset.toInt())
	}
}

/**
 * PopupProperties(focusable, dismissOnBackPress, dismissOnClickOutside, securePolicy,
 * excludeFromSystemGesture, clippingEnabled) by its Kotlin default mask; R8 folded the passed
 * arguments away. Mask 24 defaults securePolicy and excludeFromSystemGesture; the popup is
 * focusable, since it moves focus into itself, and the other passed values are taken as the
 * library's defaults.
 */
fun PopupFlags(mask: Int): PopupProperties {
	require(mask == 24) { "Unknown popup properties mask $mask" }
	return PopupProperties(focusable = true)
}

/** The API 29 RadialGradient(long[] colors) constructor of Compose's Android gradient shader. */
class GradientApi29 private constructor() {
	fun radialGradient(center: Long, radius: Float, colors: LongArray, stops: FloatArray?, tileMode: Int): RadialGradient {
		val offset = Offset(center)
		return RadialGradient(offset.x, offset.y, radius, colors, stops, MixedComposeHelpers.toTileMode(tileMode))
	}

	companion object {
		@JvmField
		val instance = GradientApi29()
	}
}

/** LayoutCoordinates.localToRoot with packed Offsets; a node's measured size as a packed IntSize. */
fun LayoutCoordinates.localToRoot(position: Long): Long = localToRoot(Offset(position)).packedValue

val Modifier.Node.baseNode: Modifier.Node
	get() = node

val Modifier.Node.size: Long
	get() = requireLayoutCoordinates().size.packedValue

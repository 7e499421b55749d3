/*
 * Holds the app's Compose theme values and small function objects that Java code and ImageUtils
 * call with an explicit composer. Theme colours, shapes and type sizes travel as static
 * composition locals whose defaults apply when nothing provides them. Colours are passed around as
 * Long and turned back with Color(x.toULong()). The Restart classes compose their ImageUtils
 * function again with the saved arguments, and the lambda classes pick their behaviour by their
 * mode field.
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

/** The app theme's colours, as packed Compose colours. */
class ThemeColors(@JvmField val buttonColor: Long, @JvmField val buttonHighlightColor: Long, @JvmField val buttonTextColor: Long, @JvmField val popupColor: Long)

/** A button's colours: normal, and highlighted while hovered or pressed. */
class StateColors(@JvmField val normal: Long, @JvmField val highlighted: Long)

/**
 * The shape and type scale carried by the composition locals below; labelStyle and largeStyle are
 * the two text sizes.
 */
class ShapeSet(@JvmField val buttonShape: Shape)
class TypeScale(@JvmField val labelStyle: TextStyle, @JvmField val largeStyle: TextStyle)

object ColorLocals {
	/**
	 * A static local recomposes the whole provided subtree when its value changes, which suits
	 * theme values that are set once.
	 */
	@JvmField val localColors = staticCompositionLocalOf {
		// Each colour is stored as Color.value, its packed ULong bits, converted to Long; readers
		// rebuild it with toULong.
		ThemeColors(Color(0xFF2E3A46).value.toLong(), Color(0xFF00A4DC).value.toLong(), Color.White.value.toLong(), Color(0xFF1C2630).value.toLong())
	}
}

object ShapeLocals {
	@JvmField val localShapes = staticCompositionLocalOf { ShapeSet(RoundedCornerShape(6.dp)) }
}

object TypeScaleLocals {
	@JvmField val localTypeScale = staticCompositionLocalOf { TypeScale(TextStyle(fontSize = 14.sp), TextStyle(fontSize = 22.sp)) }
}

object PopupShapes {
	/**
	 * Popups use 8 dp corners, against 6 dp for buttons.
	 */
	@JvmField val standard: Shape = RoundedCornerShape(8.dp)
}

/** The app's log (Timber). */
object AppLogger {
	/**
	 * root points back at the object so Java reaches the logger through a static field.
	 */
	@JvmField val root = AppLogger

	/**
	 * Logs at debug level; with only the DebugTree that JellyfinApplication plants, the message
	 * goes to logcat.
	 */
	fun record(message: String) = Timber.d(message)
}

/** Puts a built list into a row. */
object AdapterUpdates {
	/**
	 * JvmStatic lets Java call submit on the class without going through INSTANCE.
	 */
	@JvmStatic
	fun submit(row: RowsAdapter, items: List<*>) = row.replaceAll(items)
}

/** Modifiers of the app's design. */
object OverlayModifiers {
	/** Fades the bottom of the content into the background. */
	@JvmStatic
	fun backdropFade(modifier: Modifier) = modifier.drawWithContent {
		// The content is drawn first, so the gradient lies over it: clear at the top and the solid
		// background colour at the bottom.
		drawContent()
		drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color(0xFF101820))))
	}
}

/** The app's composable pieces that Java and ImageUtils call with an explicit composer. */
object AppComposables {
	/**
	 * Fills all available space with the same dark colour the backdrop fade ends in, so faded
	 * content blends into it.
	 */
	@JvmField val background: @Composable () -> Unit = { Box(Modifier.fillMaxSize().background(Color(0xFF101820))) }

	/**
	 * Each slot is a Function2 of composer and changed flags, called with the current composer and
	 * 0; a null icon or badge is skipped.
	 */
	@JvmField val labeledRow: @Composable (Function2<Composer, Int, Unit>, Function2<Composer, Int, Unit>?, Function2<Composer, Int, Unit>?, TextStyle) -> Unit =
		{ label, icon, badge, style ->
			Row(Modifier.padding(8.dp)) {
				icon?.invoke(androidx.compose.runtime.currentComposer, 0)
				// Only the label gets the given text style; the icon and badge keep the one around
				// them.
				androidx.compose.material3.ProvideTextStyle(style) { label(androidx.compose.runtime.currentComposer, 0) }
				badge?.invoke(androidx.compose.runtime.currentComposer, 0)
			}
		}
}

/** Modes 2 and 3 of an animated popup's visibility transition: its target state and its segment. */
class TransitionLambdas(val transition: Transition<Boolean>, val mode: Int) : () -> Any {
	/**
	 * Any mode other than 2 returns the segment, so mode 3 and every other value behave the same.
	 */
	override fun invoke(): Any = if (mode == 2) transition.targetState else transition.segment
}

/** Mode 2: draws the loading spinner's arc in [tint]. */
class TintedDrawBlock(val tint: Long, val mode: Int) : (Any?) -> Any? {
	override fun invoke(scope: Any?): Any {
		(scope as DrawScope).drawArc(Color(tint.toULong()), 0f, 270f, false, style = Stroke(scope.size.minDimension / 10))
		return Unit
	}
}

/** Composes SpinnerIndicator again. */
class SpinnerRestart(val modifier: Modifier, val tint: Long, val changed: Int) : (Composer, Int) -> Unit {
	/**
	 * Or-ing 1 into changed sets the force bit, so the restarted call recomposes instead of
	 * skipping.
	 */
	override fun invoke(composer: Composer, force: Int) = ImageUtils.SpinnerIndicator(modifier, tint, composer, changed or 1)
}

/** Composes ArtistCard again. */
class ArtistCardRestart(
	val label: (Any?, Any?) -> Any?, val modifier: Modifier, val playable: Boolean, val source: Any?, val colors: StateColors?, val icon: ((Any?, Any?) -> Any?)?,
	val badge: ((Any?, Any?) -> Any?)?, val background: Any?, val iconColor: Any, val changed: Int, val defaults: Int,
) : (Composer, Int) -> Unit {
	/**
	 * The casts give back the types of arguments that were kept as Any; changed or 1 forces
	 * recomposition as in SpinnerRestart.
	 */
	override fun invoke(composer: Composer, force: Int) = ImageUtils.ArtistCard(label, modifier, playable, source as MutableInteractionSource?, colors, icon, badge,
		background as ComposableLambda?, iconColor as ComposableLambda, composer, changed or 1, defaults)
}

/** The animated popup's content: its box, lit by [animation]'s alpha, in [shape] and [color], with the focus. */
class PopupContentLambda(
	val density: Density, val modifier: Modifier, val shape: Shape, val color: Long, val focus: FocusRequester, val animation: Any, val content: Any,
) : (Composer, Int) -> Unit {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(composer: Composer, changed: Int) = (body as (Composer, Int) -> Unit)(composer, changed)

	private val body: @Composable () -> Unit = {
		val alpha = ((animation as Transition<*>.TransitionAnimationState<*, *>?)?.value as? Float) ?: 1f
		Box(modifier.focusRequester(focus).graphicsLayer { this.alpha = alpha }.background(Color(color.toULong()), shape)) {
			@Suppress("UNCHECKED_CAST")
			(content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0)
		}
	}
}

/** Composes FakeBigItemRowReturn again. */
class PopupRestart(
	val visible: Boolean, val onDismiss: () -> Any?, val modifier: Modifier, val alignment: androidx.compose.ui.Alignment, val offset: Long,
	val shape: Shape, val color: Long, val content: ComposableLambda, val changed: Int,
) : (Composer, Int) -> Unit {
	/**
	 * Or-ing 1 into changed forces the popup to recompose rather than skip.
	 */
	override fun invoke(composer: Composer, force: Int) =
		ImageUtils.FakeBigItemRowReturn(visible, onDismiss, modifier, alignment, offset, shape, color, content, composer, changed or 1)
}

/** Collects a flow's values into [onEach]. */
class StateCollector(val onEach: (Any?) -> Any?, completion: Continuation<*>?) : suspend (Any?) -> Unit {
	override suspend fun invoke(value: Any?) {
		// Each value goes straight to onEach, and its return value is dropped.
		onEach.invoke(value)
	}
}

/** Mode 0: runs [block] in the scope it is launched in. */
class ScopedBlockTask(val block: (Any?, Any?) -> Any?, completion: Continuation<*>?, val mode: Int) : SuspendTask() {
	@Suppress("UNCHECKED_CAST")
	override suspend fun run(scope: CoroutineScope) = (block as suspend (CoroutineScope) -> Unit)(scope)
}

/** ImageUtils' composable singletons, whose bodies the program does not hold: each composes nothing. */
class ContentLambdaSet(val mode: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = Unit }
class ComposableBodies(val mode: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = Unit }
class ContentBlocks(val mode: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = Unit }
class SlotLambdas(val mode: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = Unit }
class SlotContents(val mode: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = Unit }
class ComposableSlots(val mode: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = Unit }

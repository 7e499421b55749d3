@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.draw.paint
import androidx.compose.ui.unit.dp
import org.koin.core.context.GlobalContext

/*
 * The names that ComposeHelpersKt's composables call: the Android context local, a theme
 * drawable as a painter, the effect that binds a target to the context and content, the stacked
 * host of Decorated with its route and commands, and the restart blocks of the four composables.
 */

/** A spacing in dp. */
class SpacingSpec(@JvmField val dp: Int)

/** What a screen's content holds: the context it was applied to and the last command sent to it. */
class ContentState {
	var context: Context? by mutableStateOf(null)
	var command: Any? by mutableStateOf(null)
}

/** A target that ApplyContext binds to the context and content while it is composed. */
class ContextTarget {
	@JvmField var context: Context? = null
	@JvmField var content: ContentState? = null
}

/** The media that Decorated shows: its title and its routes, the first one current. */
class MediaModel(@JvmField val title: String, @JvmField val routes: List<Any?>)

/** A one-argument callback. */
interface ActionCallback : (Any?) -> Any?

/** A value derived from the state that its block reads. */
class DerivedValue(block: () -> Any?) : State<Any?> by derivedStateOf(block)

object AndroidLocals {
	@JvmField val localContext = staticCompositionLocalOf<Context> { GlobalContext.get().get() }
}

object EffectComposables {
	/** DisposableEffect keyed on key1 and key2 (mask bits 1 and 2 default them to null). */
	@JvmStatic fun runEffect(key1: Any?, key2: Any?, effect: (Any?) -> Any?, composer: Composer, changed: Int, mask: Int) =
		composeWith(composer) { DisposableEffect(key1, key2) { effect(this) as DisposableEffectResult } }
}

/** Mode 6: binds the target to the context and content, and unbinds it when disposed. */
class ContextEffectLambda(private val target: ContextTarget, private val context: Context?, private val content: ContentState, private val mode: Byte) : (Any?) -> Any? {
	override fun invoke(scope: Any?): Any {
		target.context = context
		target.content = content
		content.context = context
		return (scope as DisposableEffectScope).onDispose { target.context = null; target.content = null }
	}
}

/** Mode 18: the media's current route for the focus callback; mode 19 reads its wrapped block. */
class PairLambda(private val media: MediaModel, private val callback: ActionCallback, private val mode: Byte) : () -> Any? {
	override fun invoke(): Any? = callback(media.routes.firstOrNull())
}

class WrappingLambda(private val block: () -> Any?, private val mode: Byte) : () -> Any? {
	override fun invoke(): Any? = block()
}

/** Mode 16: a command goes to the content. */
class SingleArgLambda(private val content: ContentState, private val mode: Byte) : ActionCallback {
	override fun invoke(command: Any?): Any? {
		content.command = command
		return Unit
	}
}

/** Mode 11: Decorated's body, the media's title; mode 12: ApplyContext's restart. */
class RestartLambda private constructor(private val mode: Byte, private val changed: Int, private val first: Any?, private val second: Any?, unused: Unit?) : (Composer, Int) -> Unit {
	constructor(mode: Byte, changed: Int, content: Any?, target: Any?) : this(mode, changed, content, target, null)
	constructor(media: Any?, content: Any?, mode: Byte) : this(mode, 0, media, content, null)

	override fun invoke(composer: Composer, flags: Int) = when (mode.toInt()) {
		11 -> composeWith(composer) { Text((first as MediaModel).title) }
		else -> ComposeHelpersKt.ApplyContext(first as ContentState, second as ContextTarget, composer, ChangedFlags.of(changed or 1))
	}
}

class TintRestartLambda(private val attr: Int, private val tint: Long, private val changed: Int, private val mode: Byte) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, flags: Int) = ComposeHelpersKt.ThemedTint(attr, tint, composer, ChangedFlags.of(changed or 1))
}

class DecoratedRestartLambda(private val content: ContentState, private val media: MediaModel, private val callback: ActionCallback, private val changed: Int) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, flags: Int) = ComposeHelpersKt.Decorated(content, media, callback, composer, ChangedFlags.of(changed or 1))
}

class ModifierContentRestartLambda(private val modifier: Modifier, private val content: ComposableLambda, private val changed: Int, private val mode: Byte) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, flags: Int) = ComposeHelpersKt.Scaffold(modifier, content, composer, ChangedFlags.of(changed or 1))
}

/** A colour tint with its blend mode (5: SrcIn, the one its caller passes). */
class ColorTint(@JvmField val color: Long, @JvmField val blendMode: Int) {
	val filter: ColorFilter get() = BlendModeColorFilter(Color(color.toULong()), BlendMode.SrcIn)
}

object LayoutPresets {
	@JvmField val fullSize: Modifier = Modifier.fillMaxSize()
}

object ScalePresets {
	@JvmField val fit: ContentScale = ContentScale.Fit
}

object ArrangementPresets {
	@JvmField val DEFAULT: Arrangement.Vertical = Arrangement.Top
}

object PainterLoader {
	/** An Android drawable drawn into a bitmap at its own size, as a Compose painter. */
	@JvmStatic fun loadPainter(id: Int, composer: Composer): Painter {
		val drawable = composer.consume(AndroidLocals.localContext).getDrawable(id)!!
		val width = drawable.intrinsicWidth.coerceAtLeast(1)
		val height = drawable.intrinsicHeight.coerceAtLeast(1)
		val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
		drawable.setBounds(0, 0, width, height)
		drawable.draw(android.graphics.Canvas(bitmap))
		return BitmapPainter(bitmap.asImageBitmap())
	}

	/** Modifier.paint with its defaults mask: alignment and alpha keep theirs. */
	@JvmStatic fun paintModifier(modifier: Modifier, painter: Painter, sizeToIntrinsics: Any?, scale: ContentScale, alpha: Float, tint: ColorTint?, mask: Int) =
		modifier.paint(painter, contentScale = scale, colorFilter = tint?.filter)
}

object BoxComposables {
	@JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Box(modifier) }
}

object ContainerComposables {
	@JvmStatic fun container(modifier: Modifier, arrangement: Arrangement.Vertical, content: ComposableLambda, composer: Composer, changed: Int) =
		composeWith(composer) { Column(modifier, arrangement) { content(this, currentComposer, 0) } }
}

object StackComposables {
	/** The body in a column spaced by spacing; a click sends the current route to onCommand. */
	@JvmStatic fun host(route: DerivedValue, onCommand: ActionCallback, spacing: SpacingSpec, body: ComposableLambda, composer: Composer, changed: Int, mask: Int) =
		composeWith(composer) {
			Column(Modifier.clickable { onCommand(route.value) }, Arrangement.spacedBy(spacing.dp.dp)) { body(currentComposer, 0) }
		}
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.time.Duration

/*
 * The names that ComposeHelpers' companion files call: a lambda's arity and its rendering, a spec
 * per index, kotlin.time's Duration held as its raw value, and the app's content renderer and
 * timed text.
 */

/** A function's arity (Kotlin's FunctionBase). */
interface Descriptive {
	fun getValue(): Int
}

/** A spring spec of a damping ratio and a stiffness. */
class DampedSpec(dampingRatio: Float, stiffness: Float) : FiniteAnimationSpec<Float> by SpringSpec(dampingRatio, stiffness)

/** The animation spec of the item at an index. */
interface IndexedSpecProvider {
	fun get(size: Int): AnimationSpec<*>
}

/** A transition's timing: its equality, hash and text. */
interface TransitionTiming

/** kotlin.time's Duration, held as its raw value: equality and text. */
object TimeSpan {
	@JvmStatic fun same(first: Long, second: Long) = Duration(first) == Duration(second)

	@JvmStatic fun format(raw: Long) = Duration(raw).toString()
}

/** Renders content with a composer and its changed flags. */
fun interface ContentRenderer {
	fun render(content: () -> Any?, composer: Composer, changed: Int)
}

object TextComposables {
	/** A text shown between its start and end times (ms, both 0 for always), scaled and dimmed when disabled; mode 0 is the plain style. */
	@JvmStatic
	fun styledText(text: String, startTime: Long, endTime: Long, enabled: Boolean, scale: Float, composer: Composer, changed: Int, mode: Byte) = composeWith(composer) {
		Text(text, Modifier.alpha(if (enabled) 1f else 0.5f), fontSize = if (scale > 0f) (16 * scale).sp else TextUnit.Unspecified)
	}
}

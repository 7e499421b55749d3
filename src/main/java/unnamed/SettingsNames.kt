package unnamed

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.time.Duration

/*
 * The names that ComposableSwitchLambda and TimerOptionContent give library parts: a composable body
 * with one argument (TriFunction) and a click (NoArgAction), ProvideTextStyle, TextStyle.copy with its
 * default mask, a font weight, sp, the typography local, string templates and a duration's value.
 */

/** A composable body with an argument, the composer and its change flags (a route's screen). */
interface TriFunction : Function3<Any?, Any?, Any?, Any?>

/** A settings row's click. */
interface NoArgAction : Function0<Any?>

/** The state of a row whose content ContentLambdaSwitch kind 5 shows; it holds nothing that the body reads. */
interface RowState

/** The typography's styles: primary is the body text. */
class TypographySet(@JvmField val primary: TextStyle)

object TypographyLocals {
	@JvmField val CURRENT = staticCompositionLocalOf { TypographySet(TextStyle(color = Color.White, fontSize = 16.sp)) }
}

object FontWeightValues {
	@JvmField val EMPHASIZED = FontWeight.SemiBold
}

object TextUnits {
	@JvmStatic @JvmName("sp")
	fun sp(value: Int): TextUnit = value.sp
}

object TextStyleProvider {
	/** material3's ProvideTextStyle around [content]. */
	@JvmStatic
	@Suppress("UNUSED_PARAMETER")
	fun provide(style: TextStyle, content: ComposableLambda, composer: Composer, changed: Int) =
		composeWith(composer) { ProvideTextStyle(style) { content.invoke(androidx.compose.runtime.currentComposer, 0) } }
}

object LongStrings {
	@JvmStatic
	fun withPrefix(value: Long, prefix: String) = prefix + value
}

/** A timeout option's duration; its raw value is the duration in whole milliseconds, the unit the stored choice keeps. */
class DurationValue(duration: Duration) {
	@JvmField val rawValue = duration.inWholeMilliseconds

	companion object {
		@JvmStatic
		fun wholeValue(rawValue: Long) = rawValue
	}
}

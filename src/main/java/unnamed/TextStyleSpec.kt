package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** Compose's TextStyle with its span style's font fields. */
class TextStyleSpec(@JvmField val style: TextStyle) {
	@JvmField val spanStyle = SpanSpec(style)

	/** The settings rows' use of the name: the default style, and copies of a style. */
	companion object {
		@JvmField val DEFAULT = TextStyle.Default

		/** TextStyle.copy as compiled with its default mask: bit 0 keeps the colour, bit 1 the font size, bit 2 the weight. */
		@JvmStatic @JvmName("copyWith")
		@Suppress("UNUSED_PARAMETER")
		fun copyWith(style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: TextUnit,
			lineHeight: TextUnit, textAlign: Any?, mask: Int): TextStyle = style.copy(
			color = if (mask and 1 != 0) style.color else color,
			fontSize = if (mask and 2 != 0) style.fontSize else fontSize,
			fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
		)
	}
}

/** A span style's font family, weight, style and synthesis (read as hyphens). */
class SpanSpec(style: TextStyle) {
	@JvmField val fontFamily = style.fontFamily?.let(::fi5)
	@JvmField val fontWeight = style.fontWeight?.let(::ll1)
	@JvmField val fontStyle = style.fontStyle?.let { jl1(it.value) }
	@JvmField val hyphens = style.fontSynthesis?.let { kl1(it.value) }
}

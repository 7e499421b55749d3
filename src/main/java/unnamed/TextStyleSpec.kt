package unnamed

import androidx.compose.ui.text.TextStyle

/** Compose's TextStyle with its span style's font fields. */
class TextStyleSpec(@JvmField val style: TextStyle) {
	@JvmField val spanStyle = SpanSpec(style)
}

/** A span style's font family, weight, style and synthesis (read as hyphens). */
class SpanSpec(style: TextStyle) {
	@JvmField val fontFamily = style.fontFamily?.let(::fi5)
	@JvmField val fontWeight = style.fontWeight?.let(::ll1)
	@JvmField val fontStyle = style.fontStyle?.let { jl1(it.value) }
	@JvmField val hyphens = style.fontSynthesis?.let { kl1(it.value) }
}

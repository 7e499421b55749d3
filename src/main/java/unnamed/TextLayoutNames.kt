@file:Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.NodeMeasuringIntrinsics
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

// Compose's text-layout node parts under the names TextLayoutNode (the min/max-lines height node) gives them.

interface ModifierNode : CompositionLocalConsumerModifierNode
interface MeasureNode : LayoutModifierNode
interface DrawNode : ObserverModifierNode

/**
 * A Compose layout node whose measure and intrinsic calls, attach and detach reach the Java forms
 * below: the node is detached with clearLayout, reused with markDirty.
 */
abstract class LayoutNodeBase : DelegatingNode(), ModifierNode, MeasureNode, DrawNode {
	abstract fun isLookaheadEnabled(): Boolean
	abstract fun measure(scope: iy2, measurable: cy2, constraints: Long): hy2
	abstract fun minIntrinsicWidth(context: TextMeasureContext, measurable: cy2, size: Int): Int
	abstract fun minIntrinsicHeight(context: TextMeasureContext, measurable: cy2, size: Int): Int
	abstract fun maxIntrinsicWidth(context: TextMeasureContext, measurable: cy2, size: Int): Int
	abstract fun maxIntrinsicHeight(context: TextMeasureContext, measurable: cy2, size: Int): Int
	abstract fun markDirty()
	abstract fun clearLayout()
	abstract fun refreshStyle()

	override val shouldAutoInvalidate get() = isLookaheadEnabled()
	override fun onDetach() = clearLayout()
	override fun onReset() = markDirty()

	override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints) =
		measure(iy2(this), cy2(measurable), constraints.value).result
	override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
		minIntrinsicWidth(TextMeasureContext(this), cy2(measurable), height)
	override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
		minIntrinsicHeight(TextMeasureContext(this), cy2(measurable), width)
	override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
		maxIntrinsicWidth(TextMeasureContext(this), cy2(measurable), height)
	override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
		maxIntrinsicHeight(TextMeasureContext(this), cy2(measurable), width)

	/** LayoutModifierNode's own intrinsics, which measure through this node. */
	fun defaultMinIntrinsicWidth(context: TextMeasureContext, measurable: cy2, height: Int) = context.scope.superMinWidth(measurable.measurable, height)
	fun defaultMinIntrinsicHeight(context: TextMeasureContext, measurable: cy2, width: Int) = context.scope.superMinHeight(measurable.measurable, width)
	private val measureBlock = NodeMeasuringIntrinsics.MeasureBlock { measurable, constraints -> measure(measurable, constraints) }
	private fun IntrinsicMeasureScope.superMinWidth(measurable: IntrinsicMeasurable, height: Int) = NodeMeasuringIntrinsics.minWidth(measureBlock, this, measurable, height)
	private fun IntrinsicMeasureScope.superMinHeight(measurable: IntrinsicMeasurable, width: Int) = NodeMeasuringIntrinsics.minHeight(measureBlock, this, measurable, width)
}

/** Compose's IntrinsicMeasureScope (a Density) of a text node's intrinsic calls. */
open class TextMeasureContext(@JvmField val scope: IntrinsicMeasureScope)

/** MeasureScope: E lays out a result of the size with the placement block. */
class iy2(@JvmField val measureScope: MeasureScope) : TextMeasureContext(measureScope) {
	fun E(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Placement) =
		hy2(measureScope.layout(width, height, alignmentLines as Map<AlignmentLine, Int>) { placement.invoke(this) })
}

/** MeasureResult. */
class hy2(@JvmField val result: MeasureResult)

/** Measurable: s measures, a and L are the max intrinsic width and height. */
class cy2(@JvmField val measurable: IntrinsicMeasurable) {
	fun s(constraints: Long) = ju3((measurable as Measurable).measure(Constraints(constraints)))
	fun a(height: Int) = measurable.maxIntrinsicWidth(height)
	fun L(width: Int) = measurable.maxIntrinsicHeight(width)
}

/** Placeable with its width q and height r. */
class ju3(@JvmField val placeable: Placeable) {
	@JvmField val q = placeable.width
	@JvmField val r = placeable.height
}

/** The placement block of a measure result: places the placeable at the origin (mode 3, the only one used). */
class Placement(@JvmField val placeable: ju3, @JvmField val mode: Byte) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeable.placeRelative(0, 0) }
}

/** Constraints' min and max height, and copy with a default mask (1 keeps minWidth, 2 maxWidth, 4 minHeight, 8 maxHeight). */
object lj0 {
	@JvmStatic fun i(constraints: Long) = Constraints(constraints).minHeight
	@JvmStatic fun g(constraints: Long) = Constraints(constraints).maxHeight
	@JvmStatic fun a(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
		val c = Constraints(constraints)
		return c.copy(if (mask and 1 != 0) c.minWidth else minWidth, if (mask and 2 != 0) c.maxWidth else maxWidth,
			if (mask and 4 != 0) c.minHeight else minHeight, if (mask and 8 != 0) c.maxHeight else maxHeight).value
	}
}

class fi5(@JvmField val family: FontFamily)
class ll1(@JvmField val weight: FontWeight) {
	companion object {
		@JvmField val u = ll1(FontWeight.Normal)
	}
}
class jl1(@JvmField val a: Int)
class kl1(@JvmField val a: Int)

/** A font family resolver: resolve gives the typeface state of a family, weight, style and synthesis. */
open class FontResolver(@JvmField val resolver: FontFamily.Resolver) {
	fun resolve(family: fi5?, weight: ll1, style: Int, synthesis: Int): State<Any> =
		resolver.resolve(family?.family, weight.weight, FontStyle(style), when (synthesis) {
			0 -> FontSynthesis.None
			1 -> FontSynthesis.Weight
			2 -> FontSynthesis.Style
			else -> FontSynthesis.All
		})
}

class nk1(resolver: FontFamily.Resolver) : FontResolver(resolver)

/** A composition local read from a modifier node, wrapped into the form its reader takes. */
class NodeLocalKey(private val local: CompositionLocal<*>, private val wrap: (Any?) -> Any?) {
	fun read(node: CompositionLocalConsumerModifierNode) = wrap(node.currentValueOf(local))
}

object LocalKeys {
	/** The font family resolver of the composition. */
	@JvmField val DENSITY = NodeLocalKey(LocalFontFamilyResolver) { nk1(it as FontFamily.Resolver) }
}

/** A node's layout direction (read as density). */
class NodeOwner(@JvmField val density: LayoutDirection) {
	companion object {
		fun of(node: DelegatableNode) = NodeOwner(node.requireLayoutDirection())
	}
}

object TextStyles {
	@JvmStatic fun resolve(style: TextStyleSpec, direction: LayoutDirection) = TextStyleSpec(resolveDefaults(style.style, direction))
}

/** A text layout: h gives a line's height. */
class kn5(@JvmField val paragraph: Paragraph) {
	fun h(line: Int) = paragraph.getLineHeight(line)
}

class TextMeasurement(@JvmField val layout: kn5)

object TextLayouts {
	/** Lays out a probe text of the given number of lines in the style, unbounded in width. */
	@JvmStatic fun layout(style: TextStyleSpec, context: TextMeasureContext, resolver: nk1, lines: Int, softWrap: Boolean) =
		TextMeasurement(kn5(Paragraph(List(lines) { "H" }.joinToString("\n"), style.style, Constraints(), context.scope,
			resolver.resolver, maxLines = lines)))
}

/** The observeReads block of a text node: reads its typeface state, so a change of it reaches onObservedReadsChanged. */
class SnapshotObserver(@JvmField val node: TextLayoutNode, @JvmField val mode: Byte) : () -> Unit {
	override fun invoke() {
		node.layoutResult?.value
	}
}

object Errors {
	@JvmStatic fun minIntrinsicWidth(node: LayoutNodeBase, context: TextMeasureContext, measurable: cy2, size: Int) =
		node.defaultMinIntrinsicWidth(context, measurable, size)
	@JvmStatic fun minIntrinsicHeight(node: LayoutNodeBase, context: TextMeasureContext, measurable: cy2, size: Int) =
		node.defaultMinIntrinsicHeight(context, measurable, size)
	@JvmStatic fun illegalState(message: String) = IllegalStateException(message)
	@JvmStatic fun fail(message: String): Nothing = throw IndexOutOfBoundsException(message)
}

package unnamed

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.MediaSourceInfo

/*
 * The app names that ComposableLambdaFunction, ComposableCallback and EnterExitOffsetLambda call:
 * the app theme, the media-source, track-option and menu rows with their state, and the enter/exit
 * node's parts that the offset and pivot lambda reads.
 */

/** The app theme: material3's dark or light colour scheme around the content; the five defaulted slots keep the scheme's own. */
object ThemeComposables {
	@JvmStatic fun theme(darkTheme: Boolean, colors: Any?, typography: Any?, shapes: Any?, density: Any?, locals: Any?, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int) =
		composeWith(composer) { MaterialTheme(if (darkTheme) darkColorScheme() else lightColorScheme()) { content(currentComposer, 0) } }
}

/** A track choice of a switch row: its label and the index it selects. */
class TrackOption(@JvmField val label: String, @JvmField val index: Int)

/** The selected index of a group of switch rows. */
class SelectionState(selected: Int) {
	var selected by mutableIntStateOf(selected)
}

/** An open menu; choosing one of its rows closes it. */
class MenuState(open: Boolean) {
	var open by mutableStateOf(open)
}

/** Each row composes in its own restart group, and recomposes through ComposableCallback. */
private fun restartable(composer: Composer, key: Int, restart: ComposableCallback, body: @androidx.compose.runtime.Composable () -> Unit) {
	val group = composer.startRestartGroup(key)
	composeWith(group, body)
	group.endRestartGroup()?.updateScope(restart as (Composer, Int) -> Unit)
}

/** A media source (version) of an item: the item's name and the source's container, dimmed while disabled. */
object MediaSourceRow {
	@JvmStatic fun show(item: BaseItemDto, source: MediaSourceInfo, enabled: Boolean, composer: Composer, changed: Int) =
		restartable(composer, 1510, ComposableCallback(item, source, enabled, changed)) {
			Text(listOfNotNull(item.name, source.container).joinToString(" · "), Modifier.padding(8.dp).alpha(if (enabled) 1f else 0.5f))
		}
}

/** A track option with a radio button, checked while its index is selected; an enabled row selects it when clicked. */
object SwitchRow {
	@JvmStatic fun show(enabled: Boolean, selection: SelectionState, option: TrackOption, composer: Composer, changed: Int) =
		restartable(composer, 1511, ComposableCallback(enabled, selection, option, changed)) {
			Row(Modifier.clickable(enabled) { selection.selected = option.index }.padding(8.dp)) {
				RadioButton(selection.selected == option.index, null, enabled = enabled)
				Text(option.label)
			}
		}
}

/** A menu row showing its content; an enabled row closes the menu when clicked. */
object DescriptorRow {
	@JvmStatic fun show(menu: MenuState, content: ComposableLambda, composer: Composer, changed: Int, enabled: Int) =
		restartable(composer, 1512, ComposableCallback(menu, content, changed, enabled)) {
			Row(Modifier.clickable(enabled != 0) { menu.open = false }.padding(8.dp)) { content(currentComposer, 0) }
		}
}

/** The enter/exit node's parts that EnterExitOffsetLambda reads: the enter and exit transitions' data and its layer's pivot. */
class VisibilityNode(@JvmField val enter: VisibilityEdge, @JvmField val exit: VisibilityEdge, @JvmField val layerConfig: LayerOrigin)

class VisibilityEdge(@JvmField val data: TransitionData)

class LayerOrigin(@JvmField val origin: Long)

/** A transform origin, packed as Compose packs it (x's bits high, y's low). */
class PivotPoint(@JvmField val origin: Long) {
	val transformOrigin get() = TransformOrigin(Float.fromBits((origin ushr 32).toInt()), Float.fromBits(origin.toInt()))

	companion object {
		@JvmField val DEFAULT: Long = (0.5f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFFFFFFL)
	}
}

/** The slide spec that an enter or exit offset animates with: a spring to the pixel. */
object MotionDefaults {
	@JvmField val spec = spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMediumLow, IntOffset.VisibilityThreshold)
}

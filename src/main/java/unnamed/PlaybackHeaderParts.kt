package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/*
 * What PlaybackHeader is handed: the playback progress, the play state, whether the controls
 * overlay shows and its colours, and the Compose calls it makes under other names.
 */

/** The fraction of the item played, which the header's background alpha follows. */
class ProgressHolder(@JvmField val fraction: State<Float>)

/** Whether the player plays, and the label of the control that resumes it. */
class PlayStateModel(@JvmField val playing: State<Boolean>, @JvmField val resumeLabel: String)

/** Whether the controls overlay shows. */
class OverlayState(@JvmField val visible: State<*>)

class ControlColors(@JvmField val content: Long)

/** A StateHolder that is snapshot state. */
class SnapshotStateHolder(initial: Any?) : StateHolder(), MutableState<Any?> by mutableStateOf(initial)

/**
 * The header's content with the controls overlay: each play state change tells [onShow] whether
 * the controls should show (while paused), and the overlay then shows the resume control.
 */
@Composable
fun ControlsOverlay(
	playState: PlayStateModel, onShow: (Any?) -> Any?, modifier: Modifier?, overlay: OverlayState,
	colors: ControlColors, content: @Composable () -> Unit,
) {
	val playing = playState.playing.value
	LaunchedEffect(playing) { onShow(!playing) }
	Column(modifier ?: Modifier) {
		content()
		if (overlay.visible.value == true) Text(playState.resumeLabel, Modifier.padding(top = 12.dp), color = Color(colors.content.toULong()))
	}
}

object ColorUtils {
	@JvmStatic
	fun alpha(color: Long) = Color(color.toULong()).alpha

	@JvmStatic
	fun withAlpha(color: Long, alpha: Float) = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

object FocusModifiers {
	@JvmStatic
	fun focusGroup(modifier: Modifier) = modifier.focusGroup()
}

object InteractionModifiers {
	/** Modifier.focusable in its composable form: the default mask leaves it enabled. */
	@JvmStatic
	fun focusable(modifier: Modifier, source: MutableInteractionSource?, composer: Composer, changed: Int, defaults: Int) =
		modifier.focusable(true, source)
}

package unnamed

import android.content.Context
import android.view.View
import org.jellyfin.androidtv.tailcat.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.context.GlobalContext

/** Mode 0: the queue's items to play; 1: the player; 2: the item service. */
class FragmentDependency(private val fragment: QueueFragment, private val mode: Byte) : () -> Any {
	override fun invoke(): Any = GlobalContext.get().get(
		when (mode.toInt()) {
			0 -> QueueArgs::class
			1 -> PlaybackController::class
			else -> ItemService::class
		}
	)
}

object PlayerExtensions {
	@JvmStatic
	fun queueOf(controller: PlaybackController): QueueController = controller.queueController

	/** Kotlin's Int.toDuration(MILLISECONDS), as its raw long. */
	@JvmStatic @JvmName("toDuration")
	fun toDuration(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}

/** Seeks the player to [offset] (a Duration's raw long) once the queue plays. */
class SeekJob(private val fragment: QueueFragment, private val offset: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The raw long's lowest bit says its unit: 1 milliseconds, 0 nanoseconds.
		val ms = if (offset and 1L == 1L) offset shr 1 else (offset shr 1) / 1_000_000
		if (ms > 0) fragment.getPlayerViewModel().queue.engine.seekTo(ms)
	}
}

object ComposeFragments {
	/** fragment-compose's content {}: a ComposeView of [content]. */
	@JvmStatic
	fun content(fragment: BaseFragment, content: @Composable () -> Unit): View = ComposeView(fragment.requireContext()).apply { setContent(content) }
}

object QueueScreens {
	/** The player: PlaybackHeader with the playing item's name and its elapsed and remaining times. */
	@JvmField
	val MAIN: @Composable () -> Unit = {
		val player = GlobalContext.get().get<PlaybackController>().session.player
		val backend = GlobalContext.get().get<QueueState>().engine.backend
		val resume = GlobalContext.get().get<Context>().getString(R.string.lbl_play)
		val header = remember(player) {
			val controlsShown = SnapshotStateHolder(false)
			// The position text changes each second, so the fraction is read again with it.
			val fraction = derivedStateOf {
				player.positionText.state.value
				if (backend.durationMs > 0) backend.positionMs.toFloat() / backend.durationMs else 0f
			}
			// The header pads the box already, so the padding it hands on goes unused.
			val body: @Composable (PaddingValues) -> Unit = { _ ->
				Column {
					Text(player.title.value.orEmpty(), color = Color.White, fontSize = 28.sp)
					Row(Modifier.fillMaxWidth().padding(top = 16.dp)) {
						Text(player.positionText.state.value, color = Color.White, modifier = Modifier.weight(1f))
						Text(player.remainingText.state.value, color = Color(0xFFB0B8C0))
					}
				}
			}
			// The compiler makes a composable lambda literal a ComposableLambda.
			val content = body as ComposableLambda
			PlaybackHeader(
				Modifier, Color(0xFF2E6FB0).value.toLong(), PaddingValues(32.dp), Alignment.TopStart, ProgressHolder(fraction),
				PlayStateModel(player.playing, resume), OverlayState(controlsShown), ControlColors(Color(0xFFFFD54F).value.toLong()),
				controlsShown, content,
			)
		}
		Column(Modifier.fillMaxSize().background(Color(0xFF101820))) {
			header.invoke(currentComposer, 0)
		}
	}
}

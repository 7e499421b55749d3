package unnamed

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** What a hosted message view talks to: Back dismisses its first message. */
interface MessageHost {
	fun dismiss()
}

/** Messages waiting to be shown, first one first; the view shows them one at a time and is visible while any waits. */
class MessageHostImpl : MessageHost {
	val source = mutableStateListOf<String>()

	fun initialVisible() = source.isNotEmpty()

	override fun dismiss() {
		source.removeFirstOrNull()
	}
}

/** Mode 0: whether any message waits. */
class FlowBlocks(private val source: List<String>, private val host: MessageHost, private val mode: Byte) : () -> Boolean {
	override fun invoke() = source.isNotEmpty()
}

/** Mode 3: Back dismisses the host's first message. */
class BackBlocks(private val host: MessageHost, private val mode: Byte) : () -> Any? {
	override fun invoke(): Any = host.dismiss()
}

/** Mode 4: shows each first message in the queue until it times out or Back dismisses it. */
class EffectBlocks(private val host: MessageHost, private val queue: SnackbarHostState, private val unused: Any?, private val mode: Byte) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val source = (host as MessageHostImpl).source
		snapshotFlow { source.firstOrNull() }.collectLatest { message ->
			if (message != null) {
				queue.showSnackbar(message)
				host.dismiss()
			}
		}
	}
}

/** Mode 2: reruns renderHostedInput with its arguments. */
class RestartBlocks(private val mode: Byte, private val changed: Int, private val modifier: Modifier, private val host: MessageHost) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, force: Int) = SharedUtils.renderHostedInput(modifier, host, composer, changed or 1)
}

/** Mode 0: reruns showLoadingIndicator with its arguments. */
class IndicatorBlocks(private val visible: Boolean, private val changed: Int, private val mode: Byte) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, force: Int) = SharedUtils.showLoadingIndicator(visible, composer, changed or 1)
}

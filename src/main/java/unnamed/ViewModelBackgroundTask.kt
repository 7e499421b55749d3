package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlin.coroutines.Continuation

/** Mode 5: discovers the servers on the local network, as the view model's background job. */
class ViewModelBackgroundTask(
	val viewModel: ServerViewModel,
	completion: Continuation<*>?,
	val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.backgroundState = scope.coroutineContext.job
		viewModel.discover()
	}
}

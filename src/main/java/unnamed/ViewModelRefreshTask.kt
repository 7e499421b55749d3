package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Mode 25: reloads the stored servers into the view model. */
class ViewModelRefreshTask(
	val viewModel: ServerViewModel,
	completion: Continuation<*>?,
	val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.refresh()
	}
}

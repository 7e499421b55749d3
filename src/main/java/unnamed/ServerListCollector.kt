package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Mode 27: while the view lives, hands the view model's server lists to the two adapters and
 * shows discovery's progress or its "none found" text.
 */
class ServerListCollector(
	val fragment: SelectServerFragment,
	val storedAdapter: ServerAdapter,
	val discoveredAdapter: ServerAdapter,
	completion: Continuation<*>?,
	val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val viewModel = fragment.getViewModel()
		scope.launch { viewModel.storedServers.collect { storedAdapter.submitList(it) } }
		viewModel.discoveredServers.collect { servers ->
			discoveredAdapter.submitList(servers.orEmpty())
			val binding = fragment.binding ?: return@collect
			binding.discoveryProgressIndicator.visibility = if (servers == null) View.VISIBLE else View.GONE
			binding.discoveryNoneFound.visibility = if (servers?.isEmpty() == true) View.VISIBLE else View.GONE
		}
	}
}

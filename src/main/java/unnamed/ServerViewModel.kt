package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.jellyfin.sdk.discovery.ServerDiscovery

/**
 * The server selection screen's model: the stored servers, and the servers found on the local
 * network (null while discovery runs). backgroundState is the running discovery job.
 */
class ServerViewModel(
	@JvmField val repository: ServerRepository,
	private val discovery: ServerDiscovery,
) : ViewModel() {
	@JvmField var backgroundState: Job = Job().apply { complete() }
	val storedServers = MutableStateFlow<List<Server>>(emptyList())
	val discoveredServers = MutableStateFlow<List<Server>?>(null)

	fun refresh() {
		storedServers.value = repository.storedServers()
	}

	fun discover() {
		discoveredServers.value = null
		discoveredServers.value = discovery.discover().map { Server(it.id, it.name, it.address) }
	}
}

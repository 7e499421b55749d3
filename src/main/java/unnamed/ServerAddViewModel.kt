package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** A kotlinx.coroutines MutableStateFlow under the callers' name. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ObservableState(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial)

/** Where adding a server stands: being reached, added, or unreachable. */
sealed interface ServerAdditionState {
	data class Connecting(val address: String) : ServerAdditionState
	data class Connected(val server: Server) : ServerAdditionState
	data class Unavailable(val address: String, val message: String?) : ServerAdditionState
}

/** The add-server screen's model: the state of the last addition. */
class ServerAddViewModel(@JvmField val repository: ServerRepository) : ViewModel() {
	@JvmField val state = ObservableState(null)
}

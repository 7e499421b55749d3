/*
 * Signs a user in on a chosen server and reports progress through a state flow. The login method
 * sets the state to Authenticating, then to Authenticated once the user repository has stored the
 * user and token, or to a failure state taken from the client's exception.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.sdk.api.client.exception.ApiClientException
import org.jellyfin.sdk.api.client.exception.InvalidStatusException

/** Where a sign-in stands. */
sealed interface LoginState {
	data object Idle : LoginState
	data object Authenticating : LoginState
	data object Authenticated : LoginState
	data object InvalidCredentials : LoginState
	data class ServerUnavailable(val message: String?) : LoginState
}

/** The sign-in model: the server to sign in on, a username known beforehand, and the state of the sign-in. */
class LoginViewModel(private val userRepository: UserRepository) : ViewModel() {
	@JvmField var server: Server? = null
	@JvmField var username: String? = null
	val state = MutableStateFlow<LoginState>(LoginState.Idle)

	suspend fun login(username: String, password: String) {
		// Without a server, login returns at once and the state stays as it was.
		val server = server ?: return
		state.value = LoginState.Authenticating
		state.value = try {
			val result = withContext(Dispatchers.IO) { ApiClient(server.address).authenticateUserByName(username, password) }
			userRepository.signIn(server, result.user!!, result.accessToken!!)
			LoginState.Authenticated
		} catch (e: InvalidStatusException) {
			// Only a 401 status counts as wrong credentials; any other status, such as 500, is
			// shown as the server being unavailable.
			if (e.status == 401) LoginState.InvalidCredentials else LoginState.ServerUnavailable(e.message)
		} catch (e: ApiClientException) {
			LoginState.ServerUnavailable(e.message)
		}
	}
}

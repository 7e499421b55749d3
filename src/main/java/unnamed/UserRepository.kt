/*
 * Keeps the signed-in session in memory. signIn sets server and token before publishing the user,
 * so collectors of currentUser see a user only once both are set.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import org.jellyfin.sdk.model.api.UserDto

/** The signed-in session: its server, user and access token. */
class UserRepository {
	/**
	 * Null until the first signIn.
	 */
	@JvmField val currentUser = MutableStateFlow<UserDto?>(null)
	var server: Server? = null
		private set
	var accessToken: String? = null
		private set

	fun signIn(server: Server, user: UserDto, accessToken: String) {
		this.server = server
		this.accessToken = accessToken
		currentUser.value = user
	}
}

package unnamed

import kotlinx.coroutines.runBlocking
import org.jellyfin.server.MediaServer
import org.koin.core.context.GlobalContext

/** Signs [user] in on [server] through the sign-in model, as the sign-in screen does. */
fun signIn(server: MediaServer, user: String = "alice") = runBlocking {
	LoginViewModel(GlobalContext.get().get()).apply { this.server = Server("s", "S", server.address) }.login(user, "$user-pass")
}

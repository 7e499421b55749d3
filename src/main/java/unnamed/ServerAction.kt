package unnamed

import android.os.Bundle

/**
 * Server card actions of the selection screen, by mode: 0 opens a stored server's sign-in, 1
 * forgets a stored server, 2 adds a discovered server through the add-server screen.
 */
class ServerAction(val fragment: SelectServerFragment, val mode: Byte) : (Server) -> Unit {
	override fun invoke(server: Server) {
		when (mode.toInt()) {
			0 -> Screens.openLogin(fragment, server)
			1 -> fragment.getViewModel().run {
				repository.removeServer(server.id)
				refresh()
			}
			else -> Screens.open(fragment, ServerAddFragment(), Bundle().apply { putString("server_address", server.address) })
		}
	}
}

/** Mode 3: the discovered servers' secondary action, which does nothing. */
class StatelessAction(val mode: Byte) : (Server) -> Unit {
	override fun invoke(server: Server) = Unit
}

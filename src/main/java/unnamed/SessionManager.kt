package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.scope.Scope

/** A MutableStateFlow under the callers' name; update with a null expected value sets it outright. */
class FlagState(initial: Any?) {
	@JvmField val flow = MutableStateFlow(initial)

	fun update(expected: Any?, value: Any?): Boolean =
		if (expected == null) true.also { flow.value = value } else flow.compareAndSet(expected, value)
}

/** Told when the session starts anew. */
interface ListenerBase {
	fun onSessionStarted(session: SessionComponents)
}

/** An action that a handler is asked to carry out, and its outcome. */
interface ActionRequest
interface ActionResult
class ActionHandlerCompanion

/** The signed-in session: restarting it reloads the user from the server and tells the session listeners. */
class SessionManager(private val koin: Koin, private val scope: Scope, private val users: UserRepository) : SessionComponents {
	/** Whether the session reset is being offered. */
	@JvmField val resetOffered = FlagState(false)

	override fun getContainer(): Koin = koin
	override fun getScope(): Scope = scope

	private val main = CoroutineScope(Dispatchers.Main)

	fun restart() {
		val server = checkNotNull(users.server) { "Not signed in" }
		val token = checkNotNull(users.accessToken)
		main.launch {
			val user = withContext(Dispatchers.IO) { koin.get<ItemRepository>().api.currentUser() }
			users.signIn(server, user, token)
			koin.getAll<SessionListener>().forEach { it.onSessionStarted(this@SessionManager) }
			SessionFlags.resetPending = false
		}
	}
}

package unnamed

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.sdk.api.client.exception.ApiClientException

/** A media server the program knows: its id, its name and the address it answers on. */
@Serializable
data class Server(val id: String, val name: String, val address: String)

/** The stored servers, kept as JSON in the app's preferences; empty on a new install. */
class ServerRepository(context: Context) {
	private val preferences = context.getSharedPreferences("servers", Context.MODE_PRIVATE)
	private val serializer = ListSerializer(Server.serializer())

	fun storedServers(): List<Server> =
		preferences.getString(KEY, null)?.let { Json.decodeFromString(serializer, it) }.orEmpty()

	/** Reaches the server at [address], reads its public info and stores it; throws when it can't be reached or is too old. */
	fun addServer(address: String): Server {
		val base = address.trim().trimEnd('/').let { if ("://" in it) it else "http://$it" }
		val info = ApiClient(base).publicSystemInfo()
		val version = info.version?.let { VersionNumber.Companion.fromString(it) }
		if (version == null || version < MINIMUM_VERSION) {
			throw ApiClientException("Unsupported server version ${info.version}: $MINIMUM_VERSION or newer is needed")
		}
		val server = Server(info.id!!, info.serverName ?: base, base)
		store(storedServers().filterNot { it.id == server.id } + server)
		return server
	}

	fun removeServer(id: String) = store(storedServers().filterNot { it.id == id })

	private fun store(servers: List<Server>) =
		preferences.edit().putString(KEY, Json.encodeToString(serializer, servers)).apply()

	private companion object {
		const val KEY = "stored_servers"

		/** The oldest server version that the server SDK supports. */
		val MINIMUM_VERSION = VersionNumber(10, 8, 0, null)
	}
}

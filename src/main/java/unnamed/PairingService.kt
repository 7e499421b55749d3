package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.tailcat.jftcmobile.Pairing
import org.jellyfin.tailcat.jftcmobile.Tunnel
import org.koin.core.qualifier.Qualifier

/** The Koin qualifier of the phone pairing service. */
@JvmField
val pairingServiceQualifier: Qualifier = object : Qualifier {
	override val value = "tailcat-pairing"
}

/** Starts phone pairings for this device. */
class PairingService {
	fun createPairing(deviceName: String) = Pairing(deviceName)
}

object PairingConfig {
	val json = Json { ignoreUnknownKeys = true }
}

/** What the phone sends once paired: the server's address and the user's sign-in. */
@Serializable
data class PairingResult(
	@SerialName("address") val address: String,
	@SerialName("username") val username: String,
	@SerialName("password") val password: String = "",
)

/** A server handed over by a phone, with the sign-in to use on it. */
class DiscoveredServer(val address: String, val username: String, val password: String) {
	constructor(result: PairingResult) : this(result.address, result.username, result.password)
}

/** Adds a handed-over server, signs in on it and reaches it through a tailcat tunnel, which becomes the active one. */
class AuthViewModel(private val serverRepository: ServerRepository, private val userRepository: UserRepository) {
	fun connectDiscovered(discovered: DiscoveredServer) {
		val server = serverRepository.addServer(discovered.address)
		val result = ApiClient(server.address).authenticateUserByName(discovered.username, discovered.password)
		userRepository.signIn(server, result.user!!, result.accessToken!!)
		TailcatConnection.activate(Tunnel(server.address))
	}
}

/** Injected into the pairing screen, which doesn't read them. */
class ServerUrl
class DiscoveryScanner
class NetworkMonitor

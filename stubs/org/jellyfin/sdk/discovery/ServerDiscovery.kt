// Stand-in for the server SDK's local server discovery: one UDP datagram out, JSON replies collected until a timeout.
package org.jellyfin.sdk.discovery

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

@Serializable
data class DiscoveredServerInfo(
	@SerialName("Id") val id: String,
	@SerialName("Name") val name: String,
	@SerialName("Address") val address: String,
)

class ServerDiscovery @JvmOverloads constructor(
	val host: String = System.getProperty("media.discovery.host") ?: "127.0.0.1",
	val port: Int = (System.getProperty("media.discovery.port") ?: System.getenv("MEDIA_DISCOVERY_PORT"))?.toIntOrNull() ?: 7359,
) {
	@JvmOverloads
	fun discover(timeoutMillis: Long = 3000): List<DiscoveredServerInfo> {
		val found = LinkedHashMap<String, DiscoveredServerInfo>()
		val deadline = System.currentTimeMillis() + timeoutMillis
		DatagramSocket().use { socket ->
			val hello = "who is there?".toByteArray()
			// Sends to a single host, the loopback address unless set, whereas the SDK's local
			// discovery broadcasts over the network.
			socket.send(DatagramPacket(hello, hello.size, InetAddress.getByName(host), port))
			val buf = ByteArray(4096)
			while (true) {
				val left = deadline - System.currentTimeMillis()
				if (left <= 0) break
				socket.soTimeout = left.toInt()
				val packet = DatagramPacket(buf, buf.size)
				try {
					socket.receive(packet)
				} catch (_: SocketTimeoutException) {
					break
				}
				runCatching { json.decodeFromString<DiscoveredServerInfo>(packet.data.decodeToString(0, packet.length)) }
					.onSuccess { found.putIfAbsent(it.id, it) }
			}
		}
		return found.values.toList()
	}

	private companion object {
		val json = Json { ignoreUnknownKeys = true }
	}
}

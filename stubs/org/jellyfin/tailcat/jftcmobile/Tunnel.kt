// Stand-in for the tailcat library's tunnel (org.jellyfin.tailcat.jftcmobile.Tunnel), which can't be had here: a
// tunnel to a server through the tailcat relay, whose route the relay decides. The relay is the media server
// stand-in (setting tailcat.relay, default http://127.0.0.1:8096); path asks it whether the route is relayed.
package org.jellyfin.tailcat.jftcmobile

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class Tunnel(val address: String) {
	private val relay = System.getProperty("tailcat.relay", "http://127.0.0.1:8096").trimEnd('/')

	/** The route, asked within [timeoutMs]: 1 relayed, 0 direct, -1 when the relay does not answer. */
	fun path(timeoutMs: Long): Long = try {
		client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
			.newCall(Request.Builder().url("$relay/Tailcat/Path").build()).execute().use { response ->
				if (!response.isSuccessful) -1
				else if (Json.parseToJsonElement(response.body.string()).jsonObject.getValue("Relayed").jsonPrimitive.boolean) 1 else 0
			}
	} catch (e: java.io.IOException) {
		-1
	}

	private companion object {
		val client = OkHttpClient()
	}
}

// Stand-in for the tailcat library's phone pairing (org.jellyfin.tailcat.jftcmobile.Pairing), which
// can't be had here. The phone side is the media server stand-in: a phone posts its pairing result
// to the link; awaitResult long-polls the same address for it. The address comes from the setting
// tailcat.relay (default http://127.0.0.1:8096).
package org.jellyfin.tailcat.jftcmobile

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

class Pairing(private val deviceName: String) {
	private val code = (1..8).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")
	private val relay = System.getProperty("tailcat.relay", "http://127.0.0.1:8096").trimEnd('/')
	private val client = OkHttpClient.Builder().readTimeout(40, TimeUnit.SECONDS).build()
	@Volatile private var closed = false
	@Volatile private var call: Call? = null

	/** The link a phone opens to pair: where it posts its result for this pairing's code. */
	fun link(): String = "$relay/Pairing/$code".toHttpUrl().newBuilder().addQueryParameter("device", deviceName).build().toString()

	/** Blocks until the phone's result for this code arrives; "" once close() ends the wait. */
	fun awaitResult(): String {
		while (!closed) {
			val next = client.newCall(Request.Builder().url("$relay/Pairing/$code?wait=10").build())
			call = next
			try {
				next.execute().use { response ->
					if (response.code == 200) return response.body.string()
					if (response.code != 204) Thread.sleep(1000)
				}
			} catch (e: java.io.IOException) {
				if (!closed) Thread.sleep(1000)
			}
		}
		return ""
	}

	fun close() {
		closed = true
		call?.cancel()
	}

	private companion object {
		const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
		val random = SecureRandom()
	}
}

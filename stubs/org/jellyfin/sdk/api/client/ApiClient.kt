// Stand-in for the server SDK's API client: blocking calls over HTTP (okhttp) to the media server.
package org.jellyfin.sdk.api.client

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.jellyfin.sdk.api.client.exception.ApiClientException
import org.jellyfin.sdk.api.client.exception.InvalidStatusException
import org.jellyfin.sdk.model.api.AuthenticationResult
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemDtoQueryResult
import org.jellyfin.sdk.model.api.PlaybackInfoDto
import org.jellyfin.sdk.model.api.PlaybackInfoResponse
import org.jellyfin.sdk.model.api.PublicSystemInfo
import org.jellyfin.sdk.model.api.UserDto
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

class ApiClient @JvmOverloads constructor(val baseUrl: String, val accessToken: String? = null) {
	fun publicSystemInfo(): PublicSystemInfo = json.decodeFromString(call("System/Info/Public")!!)

	fun authenticateUserByName(username: String, password: String): AuthenticationResult = json.decodeFromString(
		call("Users/AuthenticateByName", buildJsonObject { put("Username", username); put("Pw", password) }.toString())!!
	)

	fun currentUser(): UserDto = json.decodeFromString(call("Users/Me")!!)

	fun publicUsers(): List<UserDto> = json.decodeFromString(call("Users/Public")!!)

	fun item(id: UUID): BaseItemDto = json.decodeFromString(call("Items/$id")!!)

	/** Items matching the query parameters (ParentId, IncludeItemTypes, Recursive, StartIndex, Limit …). */
	fun items(query: Map<String, String>): BaseItemDtoQueryResult = json.decodeFromString(
		call("Items") { query.forEach { (k, v) -> addQueryParameter(k, v) } }!!
	)

	/** How the item plays: its media sources, each with the ways that the device profile and bitrate limit in [request] allow. */
	fun playbackInfo(itemId: UUID, request: PlaybackInfoDto): PlaybackInfoResponse =
		json.decodeFromString(call("Items/$itemId/PlaybackInfo", json.encodeToString(request))!!)

	/**
	 * The absolute address of [path] (which may carry a query) on the server, its `{name}` parts filled from [pathParameters],
	 * with the non-null [queryParameters] and the access token added.
	 */
	fun createUrl(path: String, pathParameters: Map<String, Any?> = emptyMap(), queryParameters: Map<String, Any?> = emptyMap()): String {
		val filled = pathParameters.entries.fold(path) { p, (k, v) -> p.replace("{$k}", v.toString()) }
		val url = "${baseUrl.trimEnd('/')}/${filled.trimStart('/')}".toHttpUrlOrNull() ?: throw ApiClientException("Invalid address: $filled")
		return url.newBuilder().apply {
			queryParameters.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) }
			if (accessToken != null && url.queryParameter("api_key") == null) addQueryParameter("api_key", accessToken)
		}.build().toString()
	}

	/** Long-polls the pairing result posted for [code]; null when none came within [waitSeconds]. */
	fun awaitPairing(code: String, waitSeconds: Int): String? = call(
		"Pairing", body = null, http = http.newBuilder().readTimeout(waitSeconds + 5L, TimeUnit.SECONDS).build()
	) { addPathSegment(code).addQueryParameter("wait", waitSeconds.toString()) }

	/** Sends a GET (or a POST of the JSON [body]); the response body, or null when empty. */
	private fun call(
		path: String,
		body: String? = null,
		http: OkHttpClient = ApiClient.http,
		url: HttpUrl.Builder.() -> Unit = {},
	): String? {
		val base = baseUrl.trimEnd('/').toHttpUrlOrNull() ?: throw ApiClientException("Invalid server address: $baseUrl")
		val request = Request.Builder().url(base.newBuilder().addPathSegments(path).apply(url).build())
		if (accessToken != null) request.header("Authorization", "MediaBrowser Token=\"$accessToken\"")
		if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
		try {
			http.newCall(request.build()).execute().use { response ->
				if (!response.isSuccessful) throw InvalidStatusException(response.code)
				return response.body.string().ifEmpty { null }
			}
		} catch (e: IOException) {
			throw ApiClientException("Request to $base failed: ${e.message}", e)
		}
	}

	companion object {
		private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
		private val http = OkHttpClient.Builder()
			.connectTimeout(5, TimeUnit.SECONDS)
			.readTimeout(5, TimeUnit.SECONDS)
			.build()

		/** createUrl with its defaults mask: a set bit 2 or 4 leaves the path or query parameters at their default. */
		fun createUrlWithDefaults(api: ApiClient, path: String, pathParameters: Map<String, Any?>?, queryParameters: Map<String, Any?>?, mask: Int) =
			api.createUrl(path, pathParameters.takeIf { mask and 2 == 0 } ?: emptyMap(), queryParameters.takeIf { mask and 4 == 0 } ?: emptyMap())
	}
}

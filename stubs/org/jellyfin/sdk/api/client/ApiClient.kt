// Stand-in for the server SDK's API client: blocking calls over HTTP (okhttp) to the media server.
package org.jellyfin.sdk.api.client

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer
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
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto
import org.jellyfin.sdk.model.api.SeriesTimerInfoDtoQueryResult
import org.jellyfin.sdk.model.api.TimerInfoDto
import org.jellyfin.sdk.model.api.TimerInfoDtoQueryResult
import org.jellyfin.sdk.model.api.PlaybackInfoDto
import org.jellyfin.sdk.model.api.PlaybackInfoResponse
import org.jellyfin.sdk.model.api.PlaybackStopInfo
import org.jellyfin.sdk.model.api.PublicSystemInfo
import org.jellyfin.sdk.model.api.UserDto
import org.jellyfin.sdk.model.api.UserItemDataDto
import org.jellyfin.sdk.model.api.request.GetAlbumArtistsRequest
import org.jellyfin.sdk.model.api.request.GetArtistsRequest
import org.jellyfin.sdk.model.api.request.GetGenresRequest
import org.jellyfin.sdk.model.api.request.GetSimilarItemsRequest
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import org.jellyfin.sdk.model.api.request.GetLatestMediaRequest
import org.jellyfin.sdk.model.api.request.GetLiveTvChannelsRequest
import org.jellyfin.sdk.model.api.request.GetNextUpRequest
import org.jellyfin.sdk.model.api.request.GetRecommendedProgramsRequest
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
	fun items(query: Map<String, String>): BaseItemDtoQueryResult = get("Items", query)

	fun instantMix(id: UUID): BaseItemDtoQueryResult = get("Items/$id/InstantMix", emptyMap())

	fun userViews(): BaseItemDtoQueryResult = get("UserViews", emptyMap())

	fun items(r: GetItemsRequest): BaseItemDtoQueryResult = get("Items", params(
		"ParentId" to r.parentId, "Recursive" to r.recursive, "IncludeItemTypes" to r.includeItemTypes, "Fields" to r.fields,
		"SortBy" to r.sortBy, "SortOrder" to r.sortOrder, "Filters" to r.filters, "IsFavorite" to r.isFavorite, "Limit" to r.limit,
		"StartIndex" to r.startIndex, "ImageTypeLimit" to r.imageTypeLimit, "EnableTotalRecordCount" to r.enableTotalRecordCount,
		"NameStartsWith" to r.nameStartsWith, "Genres" to r.genres,
	))

	/** The items that share the genres of the item, of its kind. */
	fun similarItems(r: GetSimilarItemsRequest): BaseItemDtoQueryResult = get("Items/${r.itemId}/Similar", params("Limit" to r.limit))

	fun genres(r: GetGenresRequest): BaseItemDtoQueryResult = get("Genres", params("ParentId" to r.parentId, "IncludeItemTypes" to r.includeItemTypes))

	fun latest(r: GetLatestMediaRequest): List<BaseItemDto> = get("Items/Latest", params(
		"ParentId" to r.parentId, "IncludeItemTypes" to r.includeItemTypes, "GroupItems" to r.groupItems, "Fields" to r.fields,
		"ImageTypeLimit" to r.imageTypeLimit, "Limit" to r.limit,
	))

	fun nextUp(r: GetNextUpRequest): BaseItemDtoQueryResult = get("Shows/NextUp", params(
		"ParentId" to r.parentId, "Limit" to r.limit, "Fields" to r.fields, "ImageTypeLimit" to r.imageTypeLimit, "StartIndex" to r.startIndex,
	))

	fun artists(r: GetArtistsRequest): BaseItemDtoQueryResult = get("Artists", params(
		"ParentId" to r.parentId, "NameStartsWith" to r.nameStartsWith, "StartIndex" to r.startIndex, "Limit" to r.limit,
	))

	fun albumArtists(r: GetAlbumArtistsRequest): BaseItemDtoQueryResult = get("Artists/AlbumArtists", params(
		"ParentId" to r.parentId, "NameStartsWith" to r.nameStartsWith, "StartIndex" to r.startIndex, "Limit" to r.limit,
	))

	fun liveTvChannels(r: GetLiveTvChannelsRequest): BaseItemDtoQueryResult = get("LiveTv/Channels", params(
		"IsFavorite" to r.isFavorite, "StartIndex" to r.startIndex, "Limit" to r.limit,
	))

	fun seriesTimers(): SeriesTimerInfoDtoQueryResult = get("LiveTv/SeriesTimers", emptyMap())

	fun recommendedPrograms(r: GetRecommendedProgramsRequest): BaseItemDtoQueryResult = get("LiveTv/Programs/Recommended", params(
		"Limit" to r.limit, "IsAiring" to r.isAiring, "HasAired" to r.hasAired, "ImageTypeLimit" to r.imageTypeLimit, "Fields" to r.fields,
		"EnableTotalRecordCount" to r.enableTotalRecordCount,
	))

	/** The custom display preferences [id] that the server keeps for the user and [client]. */
	fun displayPreferences(id: String, client: String): Map<String, String> =
		(get<JsonObject>("DisplayPreferences/$id", mapOf("client" to client))["CustomPrefs"] as JsonObject?)
			?.mapValues { it.value.jsonPrimitive.content }.orEmpty()

	private inline fun <reified T> get(path: String, query: Map<String, String>): T =
		json.decodeFromString(call(path) { query.forEach { (k, v) -> addQueryParameter(k, v) } }!!)

	/** The set parameters, collections joined by commas and enums by the names the server uses. */
	private fun params(vararg pairs: Pair<String, Any?>): Map<String, String> = pairs.mapNotNull { (key, value) ->
		fun text(v: Any?): String = if (v is Enum<*>) serializer(v.javaClass).descriptor.getElementName(v.ordinal) else v.toString()
		when (value) {
			null -> null
			is Collection<*> -> key to value.joinToString(",", transform = ::text)
			else -> key to text(value)
		}
	}.toMap()

	/** The live TV recording calls, under the names that the program calls them. */
	val timerApi get() = TimerApi()

	inner class TimerApi {
		/** The server's default recording rule for the program [programId]. */
		fun fetchDefaultTimer(programId: String): Response<SeriesTimerInfoDto> =
			Response(json.decodeFromString(call("LiveTv/Timers/Defaults") { addQueryParameter("programId", programId) }!!))

		fun submitSeriesTimer(timer: SeriesTimerInfoDto): Response<Unit> {
			call("LiveTv/SeriesTimers", json.encodeToString(timer))
			return Response(Unit, 204)
		}

		fun submitTimer(timer: TimerInfoDto): Response<Unit> {
			call("LiveTv/Timers", json.encodeToString(timer))
			return Response(Unit, 204)
		}

		fun seriesTimer(id: String): SeriesTimerInfoDto = json.decodeFromString(call("LiveTv/SeriesTimers/$id")!!)

		fun timers(): TimerInfoDtoQueryResult = json.decodeFromString(call("LiveTv/Timers")!!)
	}

	/** Marks the item played, or unplayed, for the signed-in user: the user's data for it afterwards. */
	fun markPlayedItem(itemId: UUID) = userData("UserPlayedItems/$itemId", delete = false)

	fun markUnplayedItem(itemId: UUID) = userData("UserPlayedItems/$itemId", delete = true)

	/** Makes the item one of the signed-in user's favourites, or not. */
	fun markFavoriteItem(itemId: UUID) = userData("UserFavoriteItems/$itemId", delete = false)

	fun unmarkFavoriteItem(itemId: UUID) = userData("UserFavoriteItems/$itemId", delete = true)

	private fun userData(path: String, delete: Boolean): Response<UserItemDataDto> =
		Response(json.decodeFromString(call(path, "", delete = delete)!!))

	/** How the item plays: its media sources, each with the ways that the device profile and bitrate limit in [request] allow. */
	fun playbackInfo(itemId: UUID, request: PlaybackInfoDto): PlaybackInfoResponse =
		json.decodeFromString(call("Items/$itemId/PlaybackInfo", json.encodeToString(request))!!)

	/** Tells the server that playback of an item stopped, and where. */
	fun reportPlaybackStopped(info: PlaybackStopInfo) {
		call("Sessions/Playing/Stopped", json.encodeToString(info))
	}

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

	/** Sends a GET (or a POST of the JSON [body], or with [delete] a DELETE); the response body, or null when empty. */
	private fun call(
		path: String,
		body: String? = null,
		http: OkHttpClient = ApiClient.http,
		delete: Boolean = false,
		url: HttpUrl.Builder.() -> Unit = {},
	): String? {
		val base = baseUrl.trimEnd('/').toHttpUrlOrNull() ?: throw ApiClientException("Invalid server address: $baseUrl")
		val request = Request.Builder().url(base.newBuilder().addPathSegments(path).apply(url).build())
		if (accessToken != null) request.header("Authorization", "MediaBrowser Token=\"$accessToken\"")
		if (delete) request.delete() else if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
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

// Stand-in for the media server the client talks to: a small HTTP + UDP-discovery server over the
// library in library.json (users, libraries, items, live TV), answering on loopback only.
package org.jellyfin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Thrown by a handler to answer with [status] and no body. */
class HttpError(val status: Int) : RuntimeException("HTTP $status")

/** One request as a route handler sees it: path parameters, query (keys lower-cased), headers and body. */
class Call(private val exchange: HttpExchange, val params: List<String>) {
	val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
		.associate { it.substringBefore('=').decode().lowercase() to it.substringAfter('=', "").decode() }
	val body: String by lazy { exchange.requestBody.readBytes().decodeToString() }

	fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
	fun json(): JsonObject = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrElse { throw HttpError(400) }

	/** Token from `Authorization: MediaBrowser …, Token="…"` or `X-Emby-Token`. */
	val token: String?
		get() = header("X-Emby-Token") ?: header("Authorization")?.let { Regex("Token=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }

	private fun String.decode() = URLDecoder.decode(this, Charsets.UTF_8)
}

open class Reply(val status: Int, val body: String? = null) {
	constructor(json: JsonElement) : this(200, json.toString())
}

/** A media stream of [size] bytes of [type]: HEAD gets the headers only, GET the headers and the bytes. */
class StreamReply(private val type: String, private val size: Long) : Reply(200) {
	fun send(ex: HttpExchange) {
		ex.responseHeaders.add("Content-Type", type)
		ex.responseHeaders.add("Accept-Ranges", "none")
		if (ex.requestMethod == "HEAD") {
			ex.responseHeaders.add("Content-Length", size.toString())
			return ex.sendResponseHeaders(200, -1)
		}
		ex.sendResponseHeaders(200, size)
		val chunk = ByteArray(64 * 1024)
		var left = size
		// The player reads what it needs and closes the connection, which ends the writing.
		runCatching { while (left > 0) ex.responseBody.write(chunk, 0, minOf(left, chunk.size.toLong()).toInt()).also { left -= chunk.size } }
	}
}

class MediaServer private constructor(port: Int, discoveryPort: Int?) {
	val lib: JsonObject = Json.parseToJsonElement(
		MediaServer::class.java.getResourceAsStream("library.json")!!.use { it.readBytes().decodeToString() }
	).jsonObject
	val serverId = lib.obj("Server").str("Id")
	val users: List<JsonObject> = lib.getValue("Users").jsonArray.map { it.jsonObject }

	/** Items with their "Media" template expanded into MediaSources. */
	val items: List<JsonObject> = lib.getValue("Items").jsonArray.map { element ->
		val item = element.jsonObject
		val template = item["Media"]?.let { lib.obj("MediaTemplates").obj(it.jsonPrimitive.content) }
			?: return@map item
		JsonObject(item - "Media" + ("MediaSources" to JsonArray(listOf(buildJsonObject {
			put("Id", item.str("Id"))
			put("Name", item.str("Name"))
			put("Protocol", "File")
			put("Type", "Default")
			item["RunTimeTicks"]?.let { put("RunTimeTicks", it) }
			template.forEach { (k, v) -> put(k, v) }
			// External subtitles are delivered as files of their own, in the format their extension names.
			put("MediaStreams", JsonArray(template.getValue("MediaStreams").jsonArray.map { stream ->
				val s = stream.jsonObject
				if (s["IsExternal"]?.jsonPrimitive?.content != "true") s
				else JsonObject(s + ("DeliveryUrl" to JsonPrimitive("/Videos/${item.str("Id")}/${item.str("Id")}/Subtitles/${s.str("Index")}/0/Stream." +
					(if (s.str("Codec") == "subrip") "srt" else if (s.str("Codec") == "webvtt") "vtt" else s.str("Codec")))))
			}))
			put("SupportsDirectPlay", true)
			put("SupportsDirectStream", true)
			put("SupportsTranscoding", true)
		}))))
	}

	/** Access token → user id. */
	val tokens = ConcurrentHashMap<String, String>()
	private val pairings = ConcurrentHashMap<String, LinkedBlockingQueue<String>>()

	private class Route(val method: String, val path: Regex, val handler: (Call) -> Reply)
	private val routes = mutableListOf<Route>()

	/** Adds a route; `{name}` in [pattern] matches one path segment and is passed in [Call.params]. */
	fun route(method: String, pattern: String, handler: (Call) -> Reply) {
		routes += Route(method, Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)"), RegexOption.IGNORE_CASE), handler)
	}

	private val executor = Executors.newCachedThreadPool { r -> Thread(r, "media-server").apply { isDaemon = true } }
	private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
	private val udp = discoveryPort?.let { DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), it)) }
	val port: Int get() = http.address.port
	val discoveryPort: Int? get() = udp?.localPort
	val address: String get() = "http://127.0.0.1:$port"

	init {
		systemRoutes()
		itemRoutes()
		playbackRoutes()
		listRoutes()
		userDataRoutes()
		timerRoutes()
		http.executor = executor
		http.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
		http.start()
		udp?.let { socket -> thread(isDaemon = true, name = "media-server-discovery") { discovery(socket) } }
	}

	fun stop() {
		udp?.close()
		http.stop(0)
		executor.shutdownNow()
	}

	private fun serve(ex: HttpExchange) {
		val path = ex.requestURI.path.trimEnd('/')
		val reply = try {
			routes.firstNotNullOfOrNull { r ->
				r.path.matchEntire(path)?.takeIf { r.method == ex.requestMethod }?.let { r.handler(Call(ex, it.groupValues.drop(1))) }
			} ?: Reply(404)
		} catch (e: HttpError) {
			Reply(e.status)
		} catch (e: Exception) {
			Reply(500, buildJsonObject { put("Error", e.toString()) }.toString())
		}
		if (reply is StreamReply) return reply.send(ex)
		val bytes = reply.body?.toByteArray() ?: ByteArray(0)
		ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
		ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
		if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
	}

	private fun discovery(socket: DatagramSocket) {
		val buf = ByteArray(1024)
		while (!socket.isClosed) {
			val packet = DatagramPacket(buf, buf.size)
			runCatching { socket.receive(packet) }.onFailure { return }
			val answer = buildJsonObject {
				put("Id", serverId)
				put("Name", lib.obj("Server").str("Name"))
				put("Address", address)
			}.toString().toByteArray()
			runCatching { socket.send(DatagramPacket(answer, answer.size, packet.socketAddress)) }
		}
	}

	/** The user whose token came with the call; 401 without one. */
	fun Call.user(): JsonObject = token?.let { tokens[it] }?.let { id -> users.first { it.str("Id") == id } } ?: throw HttpError(401)

	fun userDto(user: JsonObject, policy: Boolean = true) = buildJsonObject {
		put("Id", user.str("Id"))
		put("Name", user.str("Name"))
		put("ServerId", serverId)
		put("HasPassword", user.str("Password").isNotEmpty())
		if (policy) put("Policy", user.obj("Policy"))
	}

	private fun systemRoutes() {
		route("GET", "/System/Info/Public") {
			Reply(buildJsonObject {
				put("Id", serverId)
				put("ServerName", lib.obj("Server").str("Name"))
				put("Version", lib.obj("Server").str("Version"))
				put("LocalAddress", address)
			})
		}
		route("GET", "/Users/Public") { Reply(JsonArray(users.map { userDto(it, false) })) }
		route("POST", "/Users/AuthenticateByName") { call ->
			val body = call.json()
			val name = body["Username"]?.jsonPrimitive?.content
			val pw = body["Pw"]?.jsonPrimitive?.content.orEmpty()
			val user = users.firstOrNull { it.str("Name").equals(name, true) && it.str("Password") == pw } ?: throw HttpError(401)
			val token = UUID.randomUUID().toString().replace("-", "")
			tokens[token] = user.str("Id")
			Reply(buildJsonObject {
				put("User", userDto(user))
				put("AccessToken", token)
				put("ServerId", serverId)
			})
		}
		route("GET", "/Users/Me") { call -> Reply(userDto(call.user())) }
		route("POST", "/Pairing/{code}") { call ->
			call.json()
			pairings.computeIfAbsent(call.params[0]) { LinkedBlockingQueue() }.run { clear(); put(call.body) }
			Reply(204)
		}
		route("GET", "/Pairing/{code}") { call ->
			val wait = (call.query["wait"]?.toLongOrNull() ?: 0).coerceIn(0, 30)
			pairings.computeIfAbsent(call.params[0]) { LinkedBlockingQueue() }.poll(wait, TimeUnit.SECONDS)
				?.let { Reply(200, it) } ?: Reply(204)
		}
	}

	/** What each user has done with each item: played, favourite and the resume position (user id → item id → data). */
	val userData = ConcurrentHashMap<String, ConcurrentHashMap<String, MutableMap<String, Any>>>()

	/** Display preferences stored by clients ("user/id/client" → custom preferences). */
	val displayPreferences = ConcurrentHashMap<String, Map<String, String>>()

	fun data(user: JsonObject, id: String): MutableMap<String, Any> =
		userData.computeIfAbsent(user.str("Id")) { ConcurrentHashMap() }.computeIfAbsent(id) {
			mutableMapOf("Played" to false, "IsFavorite" to (user["Favorites"]?.jsonArray?.any { it.jsonPrimitive.content == id } == true), "PlaybackPositionTicks" to 0L)
		}

	private fun JsonObject.id() = str("Id")
	private fun JsonObject.opt(key: String) = this[key]?.jsonPrimitive?.content
	/** A program's start: StartOffset minutes from now. */
	private fun JsonObject.start() = opt("StartOffset")?.let { java.time.Instant.now().plusSeconds(it.toLong() * 60) }
	private fun JsonObject.played(user: JsonObject) = data(user, id())["Played"] == true
	private fun JsonObject.favorite(user: JsonObject) = data(user, id())["IsFavorite"] == true
	private fun JsonObject.position(user: JsonObject) = data(user, id())["PlaybackPositionTicks"] as Long

	/** The item as [user] sees it: with its user data and, for a program, its start and end from now. */
	fun present(item: JsonObject, user: JsonObject) = JsonObject(item + buildMap {
		put("UserData", buildJsonObject {
			put("Played", item.played(user))
			put("IsFavorite", item.favorite(user))
			put("PlaybackPositionTicks", item.position(user))
		})
		item.start()?.let { start ->
			put("StartDate", JsonPrimitive(start.toString()))
			put("EndDate", JsonPrimitive(start.plusSeconds(item.str("Minutes").toLong() * 60).toString()))
		}
	})

	/** The item's descendants: its children, their children and so on. */
	private fun descendants(id: String): List<JsonObject> =
		items.filter { it.opt("ParentId") == id }.flatMap { listOf(it) + descendants(it.id()) }

	/** The genres of the item, or those of its parent (a song's album's). */
	private fun genres(item: JsonObject?): Set<String> = item?.let { i ->
		i["Genres"]?.jsonArray?.map { it.jsonPrimitive.content }?.toSet() ?: genres(items.firstOrNull { it.id() == i.opt("ParentId") })
	}.orEmpty()

	/** The items below ParentId (all levels with Recursive; a channel's are its programs) matching the query's types, ids, genres, filters and name start. */
	private fun query(q: Map<String, String>, user: JsonObject): List<JsonObject> {
		val parent = q["parentid"]?.replace("-", "")
		val playlist = parent?.takeIf { q["recursive"] != "true" }?.let(::playlistItems)
		var found = when {
			parent == null -> items
			q["recursive"] == "true" -> descendants(parent)
			else -> playlist ?: items.filter { it.opt("ParentId") == parent || it.opt("ChannelId") == parent }
		}
		q["ids"]?.split(',')?.map { it.replace("-", "") }?.let { ids -> found = found.filter { it.id() in ids } }
		q["includeitemtypes"]?.split(',')?.let { types -> found = found.filter { t -> types.any { it.equals(t.str("Type"), true) } } }
		q["namestartswith"]?.let { prefix -> found = found.filter { it.str("Name").startsWith(prefix, true) } }
		q["genres"]?.split(',')?.let { wanted -> found = found.filter { genres(it).any(wanted::contains) } }
		val filters = q["filters"]?.split(',').orEmpty()
		if (q["isfavorite"] == "true" || "IsFavorite" in filters) found = found.filter { it.favorite(user) }
		if (q["isfavorite"] == "false") found = found.filterNot { it.favorite(user) }
		if ("IsPlayed" in filters) found = found.filter { it.played(user) }
		if ("IsUnplayed" in filters) found = found.filterNot { it.played(user) }
		if ("IsResumable" in filters) found = found.filter { it.position(user) > 0 && !it.played(user) }
		found = when (q["sortby"]?.substringBefore(',')) {
			"DateCreated" -> found.sortedBy { items.indexOf(it) }
			"DatePlayed" -> found.sortedBy { data(user, it.id())["LastPlayed"] as Long? ?: 0 }
			"Random" -> found.shuffled()
			"StartDate" -> found.sortedBy { it.opt("StartOffset")?.toLong() }
			"IndexNumber" -> found.sortedBy { it.opt("IndexNumber")?.toInt() }
			// A playlist's items keep its order unless a sort is asked for.
			else -> if (playlist != null && q["sortby"] == null) found else found.sortedBy { it.str("Name").lowercase() }
		}
		return if (q["sortorder"]?.startsWith("Descending") == true) found.reversed() else found
	}

	/** A page of [found] from StartIndex, at most Limit long, as a query result. */
	private fun page(found: List<JsonObject>, q: Map<String, String>, user: JsonObject): Reply {
		val start = q["startindex"]?.toIntOrNull() ?: 0
		val page = found.drop(start).let { rest -> q["limit"]?.toIntOrNull()?.let { rest.take(it) } ?: rest }
		return Reply(buildJsonObject {
			put("Items", JsonArray(page.map { present(it, user) }))
			put("TotalRecordCount", found.size)
			put("StartIndex", start)
		})
	}

	/** Marks an item played or favourite for the user (POST), or not (DELETE); the user's data for it afterwards. */
	private fun userDataRoutes() {
		for ((path, key) in listOf("/UserPlayedItems/{id}" to "Played", "/UserFavoriteItems/{id}" to "IsFavorite")) for (method in listOf("POST", "DELETE")) {
			route(method, path) { call ->
				val user = call.user()
				val item = items.firstOrNull { it.id() == call.params[0].replace("-", "") } ?: throw HttpError(404)
				val data = data(user, item.id())
				data[key] = method == "POST"
				if (key == "Played" && method == "POST") {
					data["PlaybackPositionTicks"] = 0L
					data["LastPlayed"] = System.currentTimeMillis()
				}
				Reply(present(item, user)["UserData"]!!)
			}
		}
	}

	/** Series recording rules (those of library.json and those created since) and one-off recording timers. */
	val seriesTimers = CopyOnWriteArrayList(lib.getValue("SeriesTimers").jsonArray.map { it.jsonObject })
	val timers = CopyOnWriteArrayList<JsonObject>()

	/** A timer as the server answers it: with its channel's name, its program's start and, for a series rule, the pattern of its days. */
	private fun presentTimer(timer: JsonObject): JsonObject {
		val days = timer["Days"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty().toSet()
		val week = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday")
		val pattern = when (days) {
			(week + "Saturday" + "Sunday").toSet() -> "Daily"
			week.toSet() -> "Weekdays"
			setOf("Saturday", "Sunday") -> "Weekends"
			else -> null
		}
		val channel = items.firstOrNull { it.id() == timer.opt("ChannelId") }
		val start = items.firstOrNull { it.id() == timer.opt("ProgramId") }?.start()
		return JsonObject(timer + listOfNotNull(pattern?.let { "DayPattern" to JsonPrimitive(it) }, channel?.let { "ChannelName" to JsonPrimitive(it.str("Name")) },
			start?.let { "StartDate" to JsonPrimitive(it.toString()) }))
	}

	private fun timerList(list: List<JsonObject>) = Reply(buildJsonObject {
		put("Items", JsonArray(list.map(::presentTimer)))
		put("TotalRecordCount", list.size)
	})

	private fun timerRoutes() {
		route("GET", "/LiveTv/SeriesTimers") { call -> call.user().let { timerList(seriesTimers) } }
		route("GET", "/LiveTv/SeriesTimers/{id}") { call ->
			call.user()
			Reply(presentTimer(seriesTimers.firstOrNull { it.opt("Id") == call.params[0].replace("-", "") } ?: throw HttpError(404)))
		}
		route("GET", "/LiveTv/Timers") { call -> call.user().let { timerList(timers) } }
		// The default rule for a program: its name and channel, on the weekday it starts, without padding.
		route("GET", "/LiveTv/Timers/Defaults") { call ->
			call.user()
			val program = items.firstOrNull { it.id() == call.query["programid"]?.replace("-", "") && it.str("Type") == "Program" } ?: throw HttpError(404)
			val start = program.start()!!.atZone(java.time.ZoneOffset.UTC)
			Reply(presentTimer(buildJsonObject {
				put("Name", program.str("Name"))
				put("ChannelId", program.str("ChannelId"))
				put("ProgramId", program.id())
				put("RecordNewOnly", false)
				put("RecordAnyChannel", false)
				put("RecordAnyTime", false)
				put("Days", JsonArray(listOf(JsonPrimitive(start.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)))))
				put("PrePaddingSeconds", 0)
				put("PostPaddingSeconds", 0)
			}))
		}
		for (path in listOf("/LiveTv/Timers", "/LiveTv/SeriesTimers")) route("POST", path) { call ->
			call.user()
			val timer = call.json()
			if (timer.opt("ChannelId") == null || timer.opt("Name") == null) throw HttpError(400)
			(if (path.endsWith("SeriesTimers")) seriesTimers else timers) += JsonObject(timer - "Id" - "DayPattern" - "ChannelName" + ("Id" to JsonPrimitive(UUID.randomUUID().toString().replace("-", ""))))
			Reply(204)
		}
	}

	private fun itemRoutes() {
		route("GET", "/Items") { call -> call.user().let { page(query(call.query, it), call.query, it) } }
		route("GET", "/UserViews") { call ->
			call.user().let { page(items.filter { it.str("Type") == "CollectionFolder" }, call.query, it) }
		}
		route("GET", "/Items/Latest") { call ->
			val user = call.user()
			val latest = query(call.query + ("recursive" to "true"), user).filterNot { it.opt("IsFolder") == "true" }.sortedByDescending { items.indexOf(it) }
			val grouped = if (call.query["groupitems"] == "true") latest.distinctBy { it.opt("SeriesId") ?: it.opt("AlbumId") ?: it.id() } else latest
			Reply(JsonArray(grouped.take(call.query["limit"]?.toIntOrNull() ?: 16).map { present(it, user) }))
		}
		route("GET", "/Items/{id}") { call ->
			Reply(present(items.firstOrNull { it.id() == call.params[0].replace("-", "") } ?: throw HttpError(404), call.user()))
		}
		route("GET", "/Shows/NextUp") { call ->
			val user = call.user()
			val next = query(call.query + ("recursive" to "true") + ("includeitemtypes" to "Series"), user).mapNotNull { series ->
				val episodes = descendants(series.id()).filter { it.str("Type") == "Episode" }
					.sortedWith(compareBy({ it.opt("ParentIndexNumber")?.toInt() }, { it.opt("IndexNumber")?.toInt() }))
				val last = episodes.indexOfLast { it.played(user) }
				if (last < 0) null else episodes.drop(last + 1).firstOrNull { !it.played(user) }
			}
			page(next, call.query, user)
		}
		route("GET", "/Artists") { call ->
			call.user().let { page(query(call.query + ("recursive" to "true") + ("includeitemtypes" to "MusicArtist"), it), call.query, it) }
		}
		route("GET", "/Artists/AlbumArtists") { call ->
			val user = call.user()
			val albumArtists = items.filter { it.str("Type") == "MusicAlbum" }.mapNotNull { it.opt("AlbumArtist") }.toSet()
			page(query(call.query + ("recursive" to "true") + ("includeitemtypes" to "MusicArtist"), user).filter { it.str("Name") in albumArtists }, call.query, user)
		}
		route("GET", "/DisplayPreferences/{id}") { call ->
			val user = call.user()
			val prefs = displayPreferences["${user.id()}/${call.params[0]}/${call.query["client"]}"].orEmpty()
			Reply(buildJsonObject {
				put("Id", call.params[0])
				put("Client", call.query["client"].orEmpty())
				put("CustomPrefs", JsonObject(prefs.mapValues { JsonPrimitive(it.value) }))
			})
		}
		route("GET", "/LiveTv/Channels") { call ->
			call.user().let { page(query(call.query + ("includeitemtypes" to "TvChannel"), it), call.query, it) }
		}
		route("GET", "/LiveTv/Programs/Recommended") { call ->
			val user = call.user()
			val programs = items.filter { it.str("Type") == "Program" }.filter { p ->
				val start = p.str("StartOffset").toLong()
				val end = start + p.str("Minutes").toLong()
				val airing = start <= 0 && 0 < end
				(call.query["isairing"]?.let { it.toBoolean() == airing } ?: true) && (call.query["hasaired"]?.let { it.toBoolean() == (end <= 0) } ?: true)
			}.sortedBy { it.str("StartOffset").toLong() }
			page(programs, call.query, user)
		}
	}

	/**
	 * How each media source of an item plays on the device that asks: directly when its profile takes the container and
	 * codecs, as a remux (direct stream) when it takes the codecs only, else transcoded; both only within the bitrate limit.
	 */
	/** A playlist's items, in its order; null when [id] is no playlist. */
	private fun playlistItems(id: String): List<JsonObject>? =
		items.firstOrNull { it.id() == id }?.get("ItemIds")?.jsonArray?.map { ref -> items.first { it.id() == ref.jsonPrimitive.content } }

	/**
	 * The item lists' calls: an instant mix of songs whose genres (their own or their album's) meet the item's, the items of
	 * the item's kind that share a genre with it, and the genres of the items below a parent.
	 */
	private fun listRoutes() {
		route("GET", "/Items/{id}/Similar") { call ->
			val user = call.user()
			val item = items.firstOrNull { it.id() == call.params[0].replace("-", "") } ?: throw HttpError(404)
			page(items.filter { it != item && it.str("Type") == item.str("Type") && genres(it).any(genres(item)::contains) }, call.query, user)
		}
		route("GET", "/Genres") { call ->
			val user = call.user()
			val names = query(call.query + ("recursive" to "true"), user).flatMap(::genres).distinct().sorted()
			page(names.map { buildJsonObject { put("Id", UUID.nameUUIDFromBytes(it.toByteArray()).toString()); put("Name", it); put("Type", "Genre") } }, call.query, user)
		}
		route("GET", "/Items/{id}/InstantMix") { call ->
			val user = call.user()
			val item = items.firstOrNull { it.id() == call.params[0].replace("-", "") } ?: throw HttpError(404)
			val wanted = genres(item)
			val songs = items.filter { it.str("Type") == "Audio" && (it == item || genres(it).any(wanted::contains)) }
			page(songs.sortedByDescending { it == item }, call.query, user)
		}
	}

	private fun playbackRoutes() {
		fun bitrate(source: JsonObject) = source.getValue("Bitrate").jsonPrimitive.long
		fun seconds(source: JsonObject) = (source["RunTimeTicks"]?.jsonPrimitive?.long ?: 0) / 10_000_000
		val types = mapOf("mkv" to "video/x-matroska", "mp4" to "video/mp4", "ts" to "video/mp2t", "flac" to "audio/flac", "mp3" to "audio/mpeg")
		route("POST", "/Items/{id}/PlaybackInfo") { call ->
			call.user()
			val item = items.firstOrNull { it.str("Id") == call.params[0].replace("-", "") } ?: throw HttpError(404)
			val body = call.json()
			val limit = body["MaxStreamingBitrate"]?.jsonPrimitive?.longOrNull
			val profiles = body["DeviceProfile"]?.jsonObject?.get("DirectPlayProfiles")?.jsonArray.orEmpty().map { it.jsonObject }
			fun JsonObject.list(key: String) = this[key]?.jsonPrimitive?.content?.split(',').orEmpty()
			val session = UUID.randomUUID().toString().replace("-", "")
			val sources = item["MediaSources"]?.jsonArray.orEmpty().map { it.jsonObject }
				.filter { source -> body["MediaSourceId"]?.jsonPrimitive?.contentOrNull.let { it == null || it == source.str("Id") } }
				.map { source ->
					val streams = source.getValue("MediaStreams").jsonArray.map { it.jsonObject }
					val video = streams.firstOrNull { it.str("Type") == "Video" }?.str("Codec")
					val audio = (streams.firstOrNull { it.str("Type") == "Audio" && it["IsDefault"]?.jsonPrimitive?.boolean == true }
						?: streams.firstOrNull { it.str("Type") == "Audio" })?.str("Codec")
					fun decodes(p: JsonObject) = (video == null || video in p.list("VideoCodec")) && (audio == null || audio in p.list("AudioCodec"))
					val withinLimit = limit == null || bitrate(source) <= limit
					val directPlay = withinLimit && profiles.any { source.str("Container") in it.list("Container") && decodes(it) }
					val directStream = withinLimit && profiles.any(::decodes)
					val kind = if (video == null) "Audio" else "Videos"
					val query = "MediaSourceId=${source.str("Id")}&PlaySessionId=$session&api_key=${call.token}"
					JsonObject(source + buildJsonObject {
						put("SupportsDirectPlay", directPlay)
						put("SupportsDirectStream", directStream)
						put("SupportsTranscoding", true)
						if (!directPlay) {
							put("TranscodingContainer", "ts")
							// A remux copies the streams; a transcode re-encodes them to the first codecs of the profile, within the limit.
							put("TranscodingUrl", if (directStream) "/$kind/${item.str("Id")}/stream.ts?$query&VideoCodec=copy&AudioCodec=copy"
							else "/$kind/${item.str("Id")}/stream.ts?$query" +
								(if (video != null) "&VideoCodec=" + (profiles.firstNotNullOfOrNull { it.list("VideoCodec").firstOrNull() } ?: "h264") else "") +
								"&AudioCodec=" + (profiles.firstNotNullOfOrNull { it.list("AudioCodec").firstOrNull() } ?: "aac") +
								"&MaxStreamingBitrate=${minOf(limit ?: Long.MAX_VALUE, bitrate(source))}")
						}
					})
				}
			Reply(buildJsonObject {
				put("MediaSources", JsonArray(sources))
				put("PlaySessionId", session)
			})
		}
		// A stream answers with its size (bitrate times runtime) and type; its body is zeros, as there is no real media.
		for (method in listOf("GET", "HEAD")) route(method, "/(?:Videos|Audio)/{id}/stream(?:\\.(\\w+))?") { call ->
			if ((call.query["api_key"] ?: call.token)?.let { tokens[it] } == null) throw HttpError(401)
			val item = items.firstOrNull { it.str("Id") == call.params[0].replace("-", "") } ?: throw HttpError(404)
			val source = item["MediaSources"]?.jsonArray?.map { it.jsonObject }
				?.let { all -> all.firstOrNull { it.str("Id") == call.query["mediasourceid"] } ?: all.first() } ?: throw HttpError(404)
			val container = call.params[1].ifEmpty { call.query["container"] ?: source.str("Container") }
			val bitrate = call.query["maxstreamingbitrate"]?.toLong() ?: bitrate(source)
			StreamReply(types[container] ?: "application/octet-stream", bitrate * seconds(source) / 8)
		}
		// A stop report keeps the position; past nine tenths of the runtime the item counts as played, from the start again.
		route("POST", "/Sessions/Playing/Stopped") { call ->
			val user = call.user()
			val body = call.json()
			val item = items.firstOrNull { it.id() == body.str("ItemId").replace("-", "") } ?: throw HttpError(404)
			val position = body["PositionTicks"]?.jsonPrimitive?.long ?: 0
			val played = position >= (item["RunTimeTicks"]?.jsonPrimitive?.long ?: Long.MAX_VALUE) * 9 / 10
			data(user, item.id()).apply {
				put("PlaybackPositionTicks", if (played) 0L else position)
				if (played) put("Played", true)
				put("LastPlayed", System.currentTimeMillis())
			}
			Reply(204)
		}
		// The tailcat relay: whether the tunnels it carries go through it (relayed) or directly, as last set.
		route("GET", "/Tailcat/Path") { Reply(buildJsonObject { put("Relayed", relayed) }) }
		route("POST", "/Tailcat/Path") { call -> relayed = call.query["relayed"] == "true"; Reply(204) }
	}

	@Volatile var relayed = false

	companion object {
		/** Starts a server on loopback; port 0 takes a free port, a null [discoveryPort] answers no discovery. */
		@JvmStatic
		@JvmOverloads
		fun start(port: Int = 0, discoveryPort: Int? = null) = MediaServer(port, discoveryPort)

		fun setting(property: String, env: String, default: Int) =
			(System.getProperty(property) ?: System.getenv(env))?.toIntOrNull() ?: default
	}
}

fun JsonObject.obj(key: String) = getValue(key).jsonObject
fun JsonObject.str(key: String) = getValue(key).jsonPrimitive.content

fun main() {
	val server = MediaServer.start(
		MediaServer.setting("media.server.port", "MEDIA_SERVER_PORT", 8096),
		MediaServer.setting("media.discovery.port", "MEDIA_DISCOVERY_PORT", 7359),
	)
	println("Media server listening on ${server.address} (discovery: udp 127.0.0.1:${server.discoveryPort})")
}

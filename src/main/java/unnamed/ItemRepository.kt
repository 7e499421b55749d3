package unnamed

import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.PlaybackInfoDto
import java.time.Instant
import java.util.UUID

/** The app's access to the signed-in server: its items and their streams, over the server SDK's API client. */
class ItemRepository(private val users: UserRepository) {
	val api: ApiClient
		get() = ApiClient(checkNotNull(users.server) { "Not signed in" }.address, users.accessToken)

	fun getItem(id: UUID): BaseItemDto = api.item(id)

	/** The items below [parentId] (all levels when [recursive]) of the given types, from [startIndex] on. */
	fun getItems(parentId: UUID?, types: List<BaseItemKind> = emptyList(), recursive: Boolean = false, startIndex: Int = 0, limit: Int? = null) =
		api.items(buildMap {
			parentId?.let { put("ParentId", it.toString()) }
			if (types.isNotEmpty()) put("IncludeItemTypes", types.joinToString(",") { BaseItemKind.serializer().descriptor.getElementName(it.ordinal) })
			put("Recursive", recursive.toString())
			put("StartIndex", startIndex.toString())
			limit?.let { put("Limit", it.toString()) }
		})

	/** Marks the item played or unplayed, and favourite or not, for the signed-in user. */
	fun markPlayed(itemId: UUID) = api.markPlayedItem(itemId)

	fun markUnplayed(itemId: UUID) = api.markUnplayedItem(itemId)

	fun markFavorite(itemId: UUID) = api.markFavoriteItem(itemId)

	fun unmarkFavorite(itemId: UUID) = api.unmarkFavoriteItem(itemId)

	/** Asks the server how [item] plays on this device within [maxBitrate] bits/s (null: no limit), and gives the stream that buildPlaybackInfo picks. */
	fun mediaSource(item: BaseItemDto, maxBitrate: Int?): MediaSource {
		val api = api
		val response = api.playbackInfo(item.id, PlaybackInfoDto(PlaybackSupport.deviceProfile, maxBitrate))
		val selection = SharedUtils.buildPlaybackInfo(api, PlaybackRequest(item.id), response)
		return MediaSource(checkNotNull(selection?.url) { "${item.name} cannot be played" }, (selection!!.runTimeTicks ?: 0) / 10_000)
	}
}

/** When the signed-in user's item data last changed; rows loaded before it load again. */
class ItemCache {
	@Volatile
	var lastUserDataChange: Instant? = null
}

/** Changes the signed-in user's data of an item. */
interface UserItemDataSource

/** A client of the item repository, made anew for each caller. */
class ItemRepositoryClient(val repository: ItemRepository)

/** Reads the repository on behalf of the live TV loader. */
class RepositoryAccessor(val repository: ItemRepository)

/** The server-stored display preferences [id] of the client [client]. */
class RemotePreferenceStore(val id: String, val client: String, val repository: ItemRepository) {
	var values: Map<String, String> = emptyMap()
		private set

	fun load() {
		values = repository.api.displayPreferences(id, client)
	}
}

/** Loads what the live TV screens need: the live TV display preferences. */
class ChannelLoader(val repository: ItemRepository, val preferences: RemotePreferenceStore, val accessor: RepositoryAccessor) {
	fun load() = preferences.load()
}

package unnamed

import java.time.Instant
import android.content.Context
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.api.client.ApiClient
import org.koin.core.context.GlobalContext
import timber.log.Timber
import org.jellyfin.sdk.model.api.request.GetAlbumArtistsRequest
import org.jellyfin.sdk.model.api.request.GetArtistsRequest
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import org.jellyfin.sdk.model.api.request.GetLatestMediaRequest
import org.jellyfin.sdk.model.api.request.GetLiveTvChannelsRequest
import org.jellyfin.sdk.model.api.request.GetNextUpRequest
import org.jellyfin.sdk.model.api.request.GetRecommendedProgramsRequest
import org.jellyfin.sdk.model.api.request.GetSimilarItemsRequest
import kotlin.coroutines.Continuation

/**
 * A browse row's items, loaded from the server a page of [requestLimit] at a time (0: all at once) and
 * shown by [presenter]; [loadedCount] of [totalCount] are in.
 */
class ItemRowAdapter private constructor(
	@JvmField val context: Context,
	presenter: Presenter,
	@JvmField val parent: RowsAdapter,
	@JvmField val queryType: QueryType,
	@JvmField val requestLimit: Int,
) : RowsAdapter(presenter) {
	@JvmField var loadedCount = 0
	@JvmField var totalCount = 0
	@JvmField var isComplete = false
	@JvmField var reloadTriggers: Array<RefreshTrigger>? = null
	@JvmField var parentRow: RowEntry? = null
	private var request: Any? = null
	private var loading = false
	private val repository get() = GlobalContext.get().get<ItemRepository>()

	constructor(context: Context, request: GetNextUpRequest, preferParent: Boolean, presenter: Presenter, parent: RowsAdapter) :
		this(context, presenter, parent, QueryType.NextUp, 0) { this.request = request }

	constructor(context: Context, presenter: Presenter, parent: RowsAdapter, mode: Int) : this(context, presenter, parent, QueryType.Views, 0)

	constructor(context: Context, request: GetSimilarItemsRequest?, type: QueryType, presenter: Presenter, parent: RowsAdapter) :
		this(context, presenter, parent, type, 0) { this.request = request }

	constructor(context: Context, request: GetItemsRequest?, presenter: Presenter, parent: RowsAdapter) :
		this(context, presenter, parent, QueryType.Thumbs, 0) { this.request = request }

	constructor(context: Context, request: GetLiveTvChannelsRequest, presenter: Presenter, parent: RowsAdapter) :
		this(context, presenter, parent, QueryType.LiveTvChannel, 60) { this.request = request }

	constructor(context: Context, request: GetRecommendedProgramsRequest, presenter: Presenter, parent: RowsAdapter) :
		this(context, presenter, parent, QueryType.LiveTvProgram, 0) { this.request = request }

	constructor(context: Context, request: GetItemsRequest?, chunkSize: Int, presenter: Presenter, parent: RowsAdapter) :
		this(context, presenter, parent, QueryType.LiveTvRecording, chunkSize) { this.request = request }

	constructor(context: Context, request: GetLatestMediaRequest, groupItems: Boolean, presenter: Presenter, parent: RowsAdapter) :
		this(context, presenter, parent, QueryType.LatestItems, 0) { this.request = request }

	constructor(context: Context, presenter: Presenter, parent: RowsAdapter) : this(context, presenter, parent, QueryType.AudioQueue, 0)

	constructor(context: Context, request: GetItemsRequest?, chunkSize: Int, staticHeight: Boolean, presenter: Presenter, parent: RowsAdapter, type: QueryType) :
		this(context, presenter, parent, type, chunkSize) { this.request = request }

	/** When the row last began to load. */
	@JvmField var loadedAt: Instant = Instant.MIN

	/** Loads the first page, or the whole row. */
	fun retrieve() {
		loadedAt = Instant.now()
		loadedCount = 0
		isComplete = false
		load(0)
	}

	/** Loads the next page once the selection comes within a few items of the last loaded one. */
	fun loadMoreItemsIfNeeded(position: Int) {
		if (!isComplete && !loading && position >= loadedCount - 5) load(loadedCount)
	}

	/** Takes the item out of the row, as after it was removed elsewhere. */
	fun remove(item: RowItem) {
		if (items.remove(item)) {
			loadedCount--
			totalCount--
			changed()
		}
	}

	private fun load(startIndex: Int) {
		loading = true
		when (val request = request) {
			// An artists row's request names the library and the name start of the artists.
			is GetItemsRequest -> when (queryType) {
				QueryType.Artists -> ImageUtils.loadArtists(this, repository, ImageUtils.withArtistsSearch(GetArtistsRequest(request.parentId), request.nameStartsWith), startIndex, requestLimit)
				QueryType.AlbumArtists -> ImageUtils.loadAlbumArtists(this, repository, ImageUtils.withAlbumArtistsSearch(GetAlbumArtistsRequest(request.parentId), request.nameStartsWith), startIndex, requestLimit)
				else -> ImageUtils.loadItems(this, repository, request, maxOf(0, startIndex - cards), requestLimit)
			}
			is GetLiveTvChannelsRequest -> ImageUtils.loadLiveTvChannels(this, repository, request, startIndex, requestLimit)
			// A recordings row without a request holds the scheduled recordings.
			null -> when (queryType) {
				QueryType.SeriesTimer -> loadTimers { api -> api.seriesTimers().items.map(::SeriesTimerItem) }
				QueryType.LiveTvRecording -> loadTimers { api -> api.timerApi.timers().items.map(::TimerItem) }
				else -> receive(emptyList(), 0)
			}
			else -> CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Timber.e(e, "Unable to load the row") }).launch { RowLoadTask(this@ItemRowAdapter, repository, request, startIndex, null).run(this) }
		}
	}

	/** The series recording rules or the scheduled recordings, all at once. */
	private fun loadTimers(fetch: (ApiClient) -> List<RowItem>) = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Timber.e(e, "Unable to load the recordings") }).launch {
		val timers = fetch(repository.api)
		withContext(Dispatchers.Main) {
			loading = false
			totalCount = timers.size
			ImageUtils.mergeItems(this@ItemRowAdapter, timers) { timer, _ -> timer }
		}
	}

	/** The cards that the row shows before the server's items: the playlists row begins with the automatic playlist of favourite songs. */
	private val cards get() = if (queryType == QueryType.AudioPlaylists) 1 else 0

	/** Merges a loaded page of the [total] items into the row. */
	fun receive(page: List<BaseItemDto>, total: Int) {
		loading = false
		totalCount = total + cards
		val entries = if (loadedCount == 0 && cards > 0) listOf(FavoriteSongsItem()) + page else page
		val itemEntry = ProviderFunction(0.toByte())
		ImageUtils.mergeItems(this, entries) { entry, position -> entry as? RowItem ?: itemEntry.apply(entry, position) }
	}
}

/** Loads a page of latest items, next up episodes or recommended programs into a row. */
class RowLoadTask(val row: ItemRowAdapter, val repository: ItemRepository, val request: Any, val startIndex: Int, completion: Continuation<*>?) :
	SuspendTask() {
	override suspend fun run(scope: CoroutineScope) {
		val api = repository.api
		val (page, total) = when (request) {
			is GetLatestMediaRequest -> api.latest(request).let { it to it.size }
			is GetNextUpRequest -> api.nextUp(request.copy(startIndex = startIndex)).let { it.items to it.totalRecordCount }
			is GetSimilarItemsRequest -> api.similarItems(request).let { it.items to it.totalRecordCount }
			else -> api.recommendedPrograms(request as GetRecommendedProgramsRequest).let { it.items to it.totalRecordCount }
		}
		withContext(Dispatchers.Main) { row.receive(page, total) }
	}
}

/** Loads a page of a row's items (ImageUtils.loadItems). */
class ItemsLoadTask(val row: ItemRowAdapter, val repository: ItemRepository, val request: GetItemsRequest, val startIndex: Int, val limit: Int, completion: Continuation<*>?) :
	SuspendTask() {
	override suspend fun run(scope: CoroutineScope) {
		val result = repository.api.items(request.copy(startIndex = startIndex, limit = limit.takeIf { it > 0 }))
		withContext(Dispatchers.Main) { row.receive(result.items, result.totalRecordCount) }
	}
}

/** Loads a page of a row's album artists (mode 0), artists (mode 1) or live TV channels (mode 2). */
class PagedLoadTask(val row: ItemRowAdapter, val repository: ItemRepository, val request: Any, val startIndex: Int, val limit: Int, completion: Continuation<*>?, val mode: Int) :
	SuspendTask() {
	override suspend fun run(scope: CoroutineScope) {
		val api = repository.api
		val pageLimit = limit.takeIf { it > 0 }
		val result = when (mode) {
			0 -> api.albumArtists((request as GetAlbumArtistsRequest).copy(startIndex = startIndex, limit = pageLimit))
			1 -> api.artists((request as GetArtistsRequest).copy(startIndex = startIndex, limit = pageLimit))
			else -> api.liveTvChannels((request as GetLiveTvChannelsRequest).copy(startIndex = startIndex, limit = pageLimit))
		}
		withContext(Dispatchers.Main) { row.receive(result.items, result.totalRecordCount) }
	}
}

/** Mode 3: reloads a row entry's item from the server, puts the new one in its place and calls [onDone]. */
class ItemActionTask(val onDone: () -> Any?, val repository: ItemRepository, val item: BaseItemDto, val row: ItemRowAdapter, val entry: RowItem, completion: Continuation<*>?, val mode: Int) :
	SuspendTask() {
	override suspend fun run(scope: CoroutineScope) {
		val fresh = withContext(Dispatchers.IO) { repository.getItem(item.id) }
		val index = row.items.indexOf(entry)
		if (index >= 0) {
			row.items[index] = ItemEntry(fresh)
			row.changed()
		}
		onDone()
	}
}

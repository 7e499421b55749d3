package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.DeserializationStrategy
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import org.jellyfin.sdk.model.api.request.GetLatestMediaRequest
import org.jellyfin.sdk.model.api.request.GetLiveTvChannelsRequest
import org.jellyfin.sdk.model.api.request.GetNextUpRequest
import org.jellyfin.sdk.model.api.request.GetRecommendedProgramsRequest
import org.jellyfin.sdk.model.api.request.GetSimilarItemsRequest
import java.util.UUID

/** An entry of a browse row. */
abstract class RowItem : CardItem() {
	abstract fun getItemId(): UUID?
}

/** A row entry that shows a server item. */
open class ContentRowItem(@JvmField val item: BaseItemDto?) : RowItem() {
	override fun getItemId() = item?.id
	override val cardTitle get() = item?.name
	override val cardSummary get() = item?.overview
}

/** A row entry that stands for a collection of items rather than one item. */
class CollectionRowItem(item: BaseItemDto?) : ContentRowItem(item)

/** An option button of a views row: its label and id. */
open class GridOption(@JvmField val label: String, @JvmField val id: Int)
class LibraryOption(label: String, id: Int) : GridOption(label, id)
class GridButton(label: String, id: Int) : GridOption(label, id)

/** What reloads a row. */
enum class RefreshTrigger { FavoriteUpdate, LibraryUpdated, MoviePlayback, TvPlayback, MusicPlayback }

/** What a row holds, by the ordinal that the browse screen switches on. */
enum class QueryType {
	Items, NextUp, Views, Search, Specials, SimilarSeries, SimilarMovies, Trailers, People, Chapters, Thumbs, Artists,
	AlbumArtists, LiveTvChannel, LiveTvProgram, LiveTvRecording, StaticPeople, StaticChapters, StaticItems, SeriesTimer,
	LatestItems, AudioQueue, AudioPlaylists
}

/** One row of a browse screen: its title, its request and how it pages and reloads. */
class RowConfig() {
	@JvmField var headerText: String? = null
	@JvmField var queryType = QueryType.Items
	@JvmField var chunkSize = 0
	@JvmField var staticHeight = false
	@JvmField var reloadTriggers: Array<RefreshTrigger>? = null
	@JvmField var itemsRequest: GetItemsRequest? = null
	@JvmField var latestRequest: GetLatestMediaRequest? = null
	@JvmField var nextUpRequest: GetNextUpRequest? = null
	@JvmField var channelsRequest: GetLiveTvChannelsRequest? = null
	@JvmField var recommendedRequest: GetRecommendedProgramsRequest? = null
	@JvmField var similarRequest: GetSimilarItemsRequest? = null
	@JvmField var thumbQuery: GetItemsRequest? = null
	@JvmField var recordingsRequest: GetItemsRequest? = null

	private constructor(header: String, type: QueryType, triggers: Array<RefreshTrigger>?) : this() {
		headerText = header
		queryType = type
		reloadTriggers = triggers
	}

	@JvmOverloads
	constructor(header: String, request: GetItemsRequest, chunkSize: Int, staticHeight: Boolean, triggers: Array<RefreshTrigger>, type: QueryType = QueryType.Items) :
		this(header, type, triggers) {
		itemsRequest = request
		this.chunkSize = chunkSize
		this.staticHeight = staticHeight
	}

	constructor(header: String, request: GetLatestMediaRequest, triggers: Array<RefreshTrigger>) : this(header, QueryType.LatestItems, triggers) { latestRequest = request }
	constructor(header: String, request: GetNextUpRequest, triggers: Array<RefreshTrigger>) : this(header, QueryType.NextUp, triggers) { nextUpRequest = request }
	constructor(header: String, request: GetRecommendedProgramsRequest) : this(header, QueryType.LiveTvProgram, null) { recommendedRequest = request }
	constructor(header: String, request: GetLiveTvChannelsRequest) : this(header, QueryType.LiveTvChannel, null) { channelsRequest = request }
}

/** kotlinx.serialization's Json under the callers' name. */
class JsonCodec private constructor(private val json: Json) {
	fun <T> decode(deserializer: DeserializationStrategy<T>, text: String): T = json.decodeFromString(deserializer, text)

	companion object {
		@JvmField val DEFAULT = JsonCodec(Json { ignoreUnknownKeys = true })
	}
}

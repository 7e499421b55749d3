package unnamed

import android.content.Context
import org.jellyfin.androidtv.tailcat.R
import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.ItemFilter
import org.jellyfin.sdk.model.api.ItemSortBy
import org.jellyfin.sdk.model.api.SortOrder
import org.jellyfin.sdk.model.api.request.GetGenresRequest
import org.jellyfin.sdk.model.api.request.GetItemsRequest
import org.jellyfin.sdk.model.api.request.GetLiveTvChannelsRequest
import org.jellyfin.sdk.model.api.request.GetSimilarItemsRequest

/**
 * What the views row's options and the live TV buttons show: the rows of the browse screen that the option opens
 * (random and shuffle all open an item's details and the player instead).
 */
object LibraryOptions {
	const val BY_LETTER = 0
	const val GENRES = 1
	const val RANDOM = 2
	const val SUGGESTED = 4
	const val ALL_ITEMS = 6
	const val ALBUMS = 7
	const val ARTISTS = 8
	const val ALBUM_ARTISTS = 12
	const val SHUFFLE_ALL = 13
	const val GUIDE = 1000
	const val RECORDINGS = 2000
	const val SCHEDULE = 4000

	/** Items a row loads a page at a time, and the played movies that Suggested follows. */
	private const val PAGE = 50
	private const val SUGGESTIONS = 3

	/** The library's items of its kind by name: what All items, By letter, Genres, Random and Shuffle all draw from. */
	fun libraryItems(option: Destination.LibraryOption) =
		GetItemsRequest(option.folderId, true, listOfNotNull(option.kind), DefaultFieldSet.VALUE, listOf(ItemSortBy.SORT_NAME), imageTypeLimit = 1)

	/** The rows that [option] shows, from the server's items where they depend on them. */
	fun rows(context: Context, api: ApiClient, option: Destination.LibraryOption): List<RowConfig> {
		val items = libraryItems(option)
		fun row(header: String, request: GetItemsRequest, type: QueryType = QueryType.Items) =
			RowConfig(header, request, PAGE, false, arrayOf(RefreshTrigger.LibraryUpdated), type)
		fun names(found: List<BaseItemDto>) = found.map { it.name.orEmpty() }
		return when (option.option) {
			BY_LETTER -> names(api.items(items).items).map { it.take(1).uppercase() }.distinct()
				.map { row(it, ImageUtils.withItemsSearch(items, it)) }
			GENRES -> names(api.genres(GetGenresRequest(option.folderId, items.includeItemTypes)).items).map { row(it, items.copy(genres = listOf(it))) }
			SUGGESTED -> api.items(items.copy(filters = listOf(ItemFilter.IS_PLAYED), sortBy = listOf(ItemSortBy.DATE_PLAYED), sortOrder = listOf(SortOrder.DESCENDING), limit = SUGGESTIONS))
				.items.map { RowConfig().apply { headerText = it.name; queryType = QueryType.SimilarMovies; similarRequest = GetSimilarItemsRequest(it.id, PAGE) } }
			ARTISTS -> listOf(row(context.getString(R.string.lbl_artists), GetItemsRequest(option.folderId), QueryType.Artists))
			ALBUM_ARTISTS -> listOf(row(context.getString(R.string.lbl_album_artists), GetItemsRequest(option.folderId), QueryType.AlbumArtists))
			GUIDE -> listOf(RowConfig(context.getString(R.string.lbl_live_tv_guide), GetLiveTvChannelsRequest())) + api.liveTvChannels(GetLiveTvChannelsRequest()).items.map {
				row(it.name.orEmpty(), GetItemsRequest(it.id, includeItemTypes = listOf(BaseItemKind.PROGRAM), fields = DefaultFieldSet.VALUE, sortBy = listOf(ItemSortBy.START_DATE)))
			}
			// A recordings row without a request holds the scheduled recordings.
			RECORDINGS, SCHEDULE -> listOf(RowConfig().apply {
				queryType = QueryType.LiveTvRecording
				chunkSize = PAGE
				if (option.option == SCHEDULE) headerText = context.getString(R.string.lbl_schedule)
				else {
					headerText = context.getString(R.string.lbl_recorded_tv)
					recordingsRequest = GetItemsRequest(recursive = true, includeItemTypes = listOf(BaseItemKind.RECORDING), fields = DefaultFieldSet.VALUE,
						sortBy = listOf(ItemSortBy.DATE_CREATED), sortOrder = listOf(SortOrder.DESCENDING))
				}
			})
			else -> listOf(row(context.getString(if (option.option == ALBUMS) R.string.lbl_albums else R.string.lbl_all_items), items))
		}
	}

	/** The browse screen of [rows]: the app's rows screen, given no folder, so with no views row. */
	fun screen(rows: List<RowConfig>) = EnhancedDetailBrowseFragment().apply { pendingRows.addAll(rows) }
}

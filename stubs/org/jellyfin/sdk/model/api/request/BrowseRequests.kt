// Stand-in for the server SDK's browse request models: the query parameters that the app sets.
package org.jellyfin.sdk.model.api.request

import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.ItemFields
import org.jellyfin.sdk.model.api.ItemFilter
import org.jellyfin.sdk.model.api.ItemSortBy
import org.jellyfin.sdk.model.api.SortOrder
import java.util.UUID

/**
 * These carry only the parameters listed; the SDK's GetItemsRequest takes many more, such as
 * userId and searchTerm.
 */
data class GetItemsRequest @JvmOverloads constructor(
	val parentId: UUID? = null,
	val recursive: Boolean? = null,
	val includeItemTypes: Collection<BaseItemKind>? = null,
	val fields: Collection<ItemFields>? = null,
	val sortBy: Collection<ItemSortBy>? = null,
	val sortOrder: Collection<SortOrder>? = null,
	val filters: Collection<ItemFilter>? = null,
	val isFavorite: Boolean? = null,
	val limit: Int? = null,
	val startIndex: Int? = null,
	val imageTypeLimit: Int? = null,
	val enableTotalRecordCount: Boolean? = null,
	val nameStartsWith: String? = null,
	val genres: Collection<String>? = null,
)

data class GetLatestMediaRequest(
	val parentId: UUID? = null,
	val includeItemTypes: Collection<BaseItemKind>? = null,
	val groupItems: Boolean? = null,
	val fields: Collection<ItemFields>? = null,
	val imageTypeLimit: Int? = null,
	val limit: Int? = null,
)

data class GetNextUpRequest(val parentId: UUID? = null, val limit: Int? = null, val fields: Collection<ItemFields>? = null, val imageTypeLimit: Int? = null, val startIndex: Int? = null)

data class GetSimilarItemsRequest(val itemId: UUID, val limit: Int? = null)

data class GetArtistsRequest(val parentId: UUID? = null, val nameStartsWith: String? = null, val startIndex: Int? = null, val limit: Int? = null)

data class GetAlbumArtistsRequest(val parentId: UUID? = null, val nameStartsWith: String? = null, val startIndex: Int? = null, val limit: Int? = null)

data class GetLiveTvChannelsRequest(val isFavorite: Boolean? = null, val startIndex: Int? = null, val limit: Int? = null)

data class GetRecommendedProgramsRequest(
	val limit: Int? = null,
	val isAiring: Boolean? = null,
	val hasAired: Boolean? = null,
	val imageTypeLimit: Int? = null,
	val fields: Collection<ItemFields>? = null,
	val enableTotalRecordCount: Boolean? = null,
)

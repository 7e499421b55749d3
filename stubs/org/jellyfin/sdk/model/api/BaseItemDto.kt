// Stand-in for the server SDK's item model, as the server writes it (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jellyfin.sdk.model.serializer.UUIDSerializer
import java.util.UUID

/**
 * Holds only some of the SDK model's properties; reply fields it lacks are dropped because
 * ApiClient's Json ignores unknown keys.
 */
@Serializable
data class BaseItemDto(
	@SerialName("Id") @Serializable(with = UUIDSerializer::class) val id: UUID,
	@SerialName("Name") val name: String? = null,
	@SerialName("Type") val type: BaseItemKind,
	@SerialName("MediaType") val mediaType: String? = null,
	@SerialName("RunTimeTicks") val runTimeTicks: Long? = null,
	@SerialName("MediaSources") val mediaSources: List<MediaSourceInfo>? = null,
	@SerialName("CollectionType") val collectionType: CollectionType? = null,
	@SerialName("ParentId") @Serializable(with = UUIDSerializer::class) val parentId: UUID? = null,
	@SerialName("IsFolder") val isFolder: Boolean? = null,
	@SerialName("Overview") val overview: String? = null,
	@SerialName("ProductionYear") val productionYear: Int? = null,
	@SerialName("SeriesName") val seriesName: String? = null,
	@SerialName("AlbumArtist") val albumArtist: String? = null,
	@SerialName("ChannelNumber") val channelNumber: String? = null,
	@SerialName("StartDate") val startDate: String? = null,
	@SerialName("EndDate") val endDate: String? = null,
	@SerialName("UserData") val userData: UserItemDataDto? = null,
)

@Serializable
data class UserItemDataDto(
	@SerialName("Played") val played: Boolean = false,
	@SerialName("IsFavorite") val isFavorite: Boolean = false,
	@SerialName("PlaybackPositionTicks") val playbackPositionTicks: Long = 0,
)

@Serializable
data class BaseItemDtoQueryResult(
	@SerialName("Items") val items: List<BaseItemDto> = emptyList(),
	@SerialName("TotalRecordCount") val totalRecordCount: Int = 0,
	@SerialName("StartIndex") val startIndex: Int = 0,
)


// Stand-in for the server SDK's item model, as the server writes it (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jellyfin.sdk.model.serializer.UUIDSerializer
import java.util.UUID

@Serializable
data class BaseItemDto(
	@SerialName("Id") @Serializable(with = UUIDSerializer::class) val id: UUID,
	@SerialName("Name") val name: String? = null,
	@SerialName("Type") val type: BaseItemKind,
	@SerialName("MediaType") val mediaType: String? = null,
	@SerialName("RunTimeTicks") val runTimeTicks: Long? = null,
	@SerialName("MediaSources") val mediaSources: List<MediaSourceInfo>? = null,
)

@Serializable
data class BaseItemDtoQueryResult(
	@SerialName("Items") val items: List<BaseItemDto> = emptyList(),
	@SerialName("TotalRecordCount") val totalRecordCount: Int = 0,
	@SerialName("StartIndex") val startIndex: Int = 0,
)


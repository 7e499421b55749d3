// Stand-in for the server SDK's media segment models (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class MediaSegmentDto(
	@SerialName("Type") val type: MediaSegmentType,
	@SerialName("StartTicks") val startTicks: Long,
	@SerialName("EndTicks") val endTicks: Long,
)

/**
 * Holds no items, unlike the SDK's query result; a() serializes a bare list of segments.
 */
class MediaSegmentDtoQueryResult {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = ListSerializer(MediaSegmentDto.serializer())
	}
}

// Stand-in for the server SDK's request model GetEpisodesRequest.
package org.jellyfin.sdk.model.api.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import org.jellyfin.sdk.model.api.ImageType
import org.jellyfin.sdk.model.api.ItemFields
import org.jellyfin.sdk.model.api.ItemSortBy
import org.jellyfin.sdk.model.serializer.UUIDSerializer

/**
 * No properties, unlike the SDK's request; seriesId and the rest cannot be set.
 */
class GetEpisodesRequest {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = ListSerializer(ItemFields.serializer())
		@JvmStatic fun b(): KSerializer<*> = UUIDSerializer.nullable
		@JvmStatic fun c(): KSerializer<*> = UUIDSerializer.nullable
		@JvmStatic fun d(): KSerializer<*> = UUIDSerializer
		@JvmStatic fun e(): KSerializer<*> = ListSerializer(ImageType.serializer())
		@JvmStatic fun f(): KSerializer<*> = ItemSortBy.serializer().nullable
		@JvmStatic fun g(): KSerializer<*> = UUIDSerializer.nullable
		@JvmStatic fun h(): KSerializer<*> = UUIDSerializer.nullable
	}
}

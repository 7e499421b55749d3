// Stand-in for the server SDK's request model GetChannelItemsRequest.
package org.jellyfin.sdk.model.api.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import org.jellyfin.sdk.model.api.ItemFields
import org.jellyfin.sdk.model.api.ItemFilter
import org.jellyfin.sdk.model.api.ItemSortBy
import org.jellyfin.sdk.model.api.SortOrder
import org.jellyfin.sdk.model.serializer.UUIDSerializer

/**
 * Unlike the SDK's data class this has no properties; its companion only returns serializers.
 */
class GetChannelItemsRequest {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = UUIDSerializer.nullable
		@JvmStatic fun b(): KSerializer<*> = UUIDSerializer.nullable
		@JvmStatic fun d(): KSerializer<*> = ListSerializer(SortOrder.serializer())
		@JvmStatic fun e(): KSerializer<*> = ListSerializer(ItemFilter.serializer())
		@JvmStatic fun f(): KSerializer<*> = ListSerializer(ItemSortBy.serializer())
		@JvmStatic fun g(): KSerializer<*> = ListSerializer(ItemFields.serializer())
	}
}

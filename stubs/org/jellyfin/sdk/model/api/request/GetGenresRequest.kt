// Stand-in for the server SDK's request model GetGenresRequest: the genres of the items below a parent, of some kinds.
package org.jellyfin.sdk.model.api.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.ImageType
import org.jellyfin.sdk.model.api.ItemFields
import org.jellyfin.sdk.model.api.ItemSortBy
import org.jellyfin.sdk.model.api.SortOrder
import org.jellyfin.sdk.model.serializer.UUIDSerializer
import java.util.UUID

/**
 * Only parentId and includeItemTypes can be set; the SDK's request also takes limit, sorting and
 * more.
 */
data class GetGenresRequest(val parentId: UUID? = null, val includeItemTypes: Collection<BaseItemKind>? = null) {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = UUIDSerializer.nullable
		@JvmStatic fun b(): KSerializer<*> = ListSerializer(ItemFields.serializer())
		@JvmStatic fun c(): KSerializer<*> = ListSerializer(BaseItemKind.serializer())
		@JvmStatic fun d(): KSerializer<*> = ListSerializer(BaseItemKind.serializer())
		@JvmStatic fun e(): KSerializer<*> = ListSerializer(ImageType.serializer())
		@JvmStatic fun f(): KSerializer<*> = UUIDSerializer.nullable
		@JvmStatic fun g(): KSerializer<*> = ListSerializer(ItemSortBy.serializer())
		@JvmStatic fun h(): KSerializer<*> = ListSerializer(SortOrder.serializer())
	}
}

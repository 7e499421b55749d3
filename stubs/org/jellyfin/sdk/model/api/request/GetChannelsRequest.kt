// Stand-in for the server SDK's request model GetChannelsRequest.
package org.jellyfin.sdk.model.api.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import org.jellyfin.sdk.model.serializer.UUIDSerializer

class GetChannelsRequest {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = UUIDSerializer.nullable
	}
}

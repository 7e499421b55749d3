// Stand-in for the server SDK's request model GetGenreImageRequest.
package org.jellyfin.sdk.model.api.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import org.jellyfin.sdk.model.api.ImageFormat
import org.jellyfin.sdk.model.api.ImageType

/**
 * No properties here, unlike the SDK's request.
 */
class GetGenreImageRequest {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = ImageType.serializer()
		@JvmStatic fun b(): KSerializer<*> = ImageFormat.serializer().nullable
	}
}

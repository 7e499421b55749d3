// Stand-in for the server SDK's request model GetHlsAudioSegmentDeprecatedRequest.
package org.jellyfin.sdk.model.api.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.jellyfin.sdk.model.api.SubtitleDeliveryMethod
import org.jellyfin.sdk.model.serializer.UUIDSerializer

/**
 * No properties here, unlike the SDK's request data class.
 */
class GetHlsAudioSegmentDeprecatedRequest {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = UUIDSerializer
		@JvmStatic fun c(): KSerializer<*> = SubtitleDeliveryMethod.serializer().nullable
		@JvmStatic fun d(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer().nullable)
	}
}

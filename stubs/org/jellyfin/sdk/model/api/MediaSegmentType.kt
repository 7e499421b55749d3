// Stand-in for the server SDK's model (org.jellyfin.sdk.model.api), which can't be had here.
package org.jellyfin.sdk.model.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The kinds of segment a media item can be cut into. */
@Serializable
enum class MediaSegmentType {
	UNKNOWN, COMMERCIAL, PREVIEW, RECAP, OUTRO, INTRO;

	companion object {
		@JvmStatic fun a(): KSerializer<*> = serializer()
	}
}

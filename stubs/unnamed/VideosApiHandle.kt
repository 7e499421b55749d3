// Stand-in for the server SDK's videos API: the address of an item's video (or audio) stream.
package unnamed

import org.jellyfin.sdk.api.client.ApiClient
import java.util.UUID

class VideosApiHandle(private val api: ApiClient) {
	/** The stream of [itemId]'s media source: [static] asks for the file as it is, with no remuxing. */
	fun getVideoStreamUrl(itemId: UUID, container: String?, static: Boolean?, tag: String?, mediaSourceId: String?, liveStreamId: String?) =
		api.createUrl(
			"/Videos/{itemId}/stream", mapOf("itemId" to itemId),
			mapOf("container" to container, "static" to static, "tag" to tag, "mediaSourceId" to mediaSourceId, "liveStreamId" to liveStreamId),
		)

	companion object {
		/** getVideoStreamUrl with its defaults masks; the arguments not given are null and left out. */
		fun streamUrlWithDefaults(
			videos: VideosApiHandle, itemId: UUID, container: String?, static: Boolean?, tag: String?, mediaSourceId: String?,
			liveStreamId: String?, mask: Int, mask2: Int,
		) = videos.getVideoStreamUrl(itemId, container, static, tag, mediaSourceId, liveStreamId)
	}
}

package unnamed

import org.jellyfin.sdk.model.api.MediaSourceInfo
import org.jellyfin.sdk.model.api.PlayMethod
import java.util.UUID

/** What to play: the item, the media source asked for (null for the server's first) and the ways allowed. */
class PlaybackRequest(
	val itemId: UUID?,
	val mediaSourceId: String? = null,
	val allowDirectPlay: Boolean = true,
	val allowDirectStream: Boolean = true,
)

/** How an item plays: the method, media source, container and stream address chosen, and the session. */
class PlaybackSelection {
	var playMethod: PlayMethod? = null
	var runTimeTicks: Long? = null
	var itemId: UUID? = null
	var mediaSource: MediaSourceInfo? = null
	var playSessionId: String? = null
	var container: String? = null
	var url: String? = null
}

package unnamed

import org.jellyfin.sdk.model.api.BaseItemDto

/** What the player is playing: a case of the now playing state. */
interface PlayingState

/** One entry of the play queue: the item it plays. */
class QueueEntry(@JvmField val item: BaseItemDto)

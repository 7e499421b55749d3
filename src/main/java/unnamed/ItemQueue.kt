package unnamed

import org.jellyfin.sdk.model.api.BaseItemDto

/** What the player is playing: a case of the now playing state. */
interface PlayingState

/** One entry of the play queue: the item it plays. */
class QueueEntry(@JvmField val item: BaseItemDto)

/** The items that the queue/player screen is to play, as its opener leaves them. */
class QueueArgs {
	@JvmField var items: List<BaseItemDto> = emptyList()
}

/** The server's items, as the play queue reads them anew. */
class ItemService(private val repository: ItemRepository) {
	fun items(ids: List<java.util.UUID>): List<BaseItemDto> =
		repository.api.items(mapOf("Ids" to ids.joinToString(","))).items.sortedBy { item -> ids.indexOf(item.id) }
}

/** A play queue of items, in their order or shuffled. */
class ItemQueue(private val service: ItemService, items: List<BaseItemDto>, shuffle: Boolean) {
	@JvmField val entries: List<QueueEntry> = (if (shuffle) items.shuffled() else items).map(::QueueEntry)

	/** The entries' items as the server has them now. */
	fun items(): List<BaseItemDto> = service.items(entries.map { it.item.id })
}

/** The player's queue: cleared, or given a new queue to play from its start. */
class QueueController(private val queue: QueueState) {
	fun clear() = queue.stop()

	fun setQueue(itemQueue: ItemQueue) {
		val items = itemQueue.items()
		if (items.isNotEmpty()) queue.play(items, 0, 0)
	}
}

/** The player screen's session: while active, its player state gets the queue's changes. */
class PlaybackSession(private val queue: QueueState, context: android.content.Context) {
	val player = PlayerFragment(context)
	private val listener = PlaybackEventHandler(player, 0)

	/** Tells the player state what plays now. */
	fun update() {
		listener.onPlaybackStateChanged(if (queue.isPlaying()) PlaybackStatus.PLAYING else PlaybackStatus.IDLE, queue.currentItem())
		listener.onPositionChanged(queue.engine.backend.positionMs, queue.engine.backend.durationMs)
	}

	fun pause() {
		queue.removeListener(listener)
	}

	fun resume() {
		queue.addListener(listener)
		update()
	}
}

/** The player: its queue and the session of its screen. */
class PlaybackController(@JvmField val queue: QueueState, context: android.content.Context) {
	@JvmField val session = PlaybackSession(queue, context)
	@JvmField val queueController = QueueController(queue)
}

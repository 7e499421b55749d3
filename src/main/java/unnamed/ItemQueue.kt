package unnamed

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking
import org.jellyfin.sdk.model.api.BaseItemDto

/** What the player is playing: a case of the now playing state. */
interface PlayingState

/** One entry of the play queue: the item it plays, and what the queue shows of it. */
class QueueEntry(@JvmField val item: BaseItemDto) {
	@JvmField val metadata = EntryMetadata(item.name, (item.runTimeTicks ?: 0) / 10_000)
}

/** What the queue shows of an entry: its title and duration. */
class EntryMetadata(@JvmField val title: String?, @JvmField val durationMs: Long)

/** Told of each entry of a queue as it is collected. */
fun interface EntryObserver {
	fun onEntry(metadata: EntryMetadata, entry: QueueEntry)
}

/** Mode 0: hands a collected entry to its observer. */
class EntryFlowBlock(private val metadata: EntryMetadata, private val entry: QueueEntry, private val observer: EntryObserver, private val mode: Byte) : suspend () -> Unit {
	override suspend fun invoke() = observer.onEntry(metadata, entry)
}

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

	val flow get() = entries.asFlow()
}

/** The player's queue: cleared, or given a new queue to play from its start; [queued] holds what the new queue shows. */
class QueueController(private val queue: QueueState) : EntryObserver {
	val queued = ArrayList<EntryMetadata>()

	fun clear() = queue.stop()

	override fun onEntry(metadata: EntryMetadata, entry: QueueEntry) {
		queued += metadata
	}

	fun setQueue(itemQueue: ItemQueue) {
		queued.clear()
		runBlocking { itemQueue.flow.collect(PlayerCallbackHandler(this@QueueController, 0)) }
		val items = itemQueue.items()
		if (items.isNotEmpty()) queue.play(items, 0, 0)
	}
}

/** The player screen's session: while active, its player state gets the queue's changes. */
class PlayerScreenSession(private val queue: QueueState, context: android.content.Context) {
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

/**
 * The player: its queue and the session of its screen. A start position waits as the pending seek; each change of
 * state posts TaskRunnable kind 4, which applies it once the player plays or pauses.
 */
class PlaybackController(@JvmField val queue: QueueState, context: android.content.Context) {
	@JvmField val session = PlayerScreenSession(queue, context)
	@JvmField val queueController = QueueController(queue)
	@JvmField var status = PlaybackStatus.IDLE
	@JvmField var pendingSeekPosition = 0L
	private val handler = android.os.Handler(android.os.Looper.getMainLooper())
	/** Posted at most once at a time, as a second run would seek to the cleared position. */
	private val applyPendingSeek = TaskRunnable(this, 4)

	init {
		queue.addListener(object : PlaybackListener {
			override fun onPlaybackStateChanged(status: PlaybackStatus, item: BaseItemDto?) {
				// A seek tells the state again unchanged; only a change posts.
				if (status == this@PlaybackController.status) return
				this@PlaybackController.status = status
				handler.removeCallbacks(applyPendingSeek)
				if (pendingSeekPosition > 0) handler.post(applyPendingSeek)
			}

			override fun onPositionChanged(position: Long, duration: Long) = Unit
			override fun onHide() = Unit
			override fun onQueueStatusChanged(hasQueue: Boolean) = Unit
		})
	}

	fun isPlaying() = queue.isPlaying()

	/** Seeks to [positionMs], or by it from the current position when [relative]. */
	fun applySeek(positionMs: Long, relative: Boolean) =
		queue.engine.seekTo(if (relative) queue.engine.backend.positionMs + positionMs else positionMs)
}

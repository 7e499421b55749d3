package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.BaseItemKind
import org.jellyfin.sdk.model.api.DeviceProfile
import org.jellyfin.sdk.model.api.DirectPlayProfile
import org.koin.core.context.GlobalContext

enum class PlaybackStatus { IDLE, PLAYING, PAUSED }

/** Told of the play queue's changes. */
interface PlaybackListener {
	fun onPositionChanged(position: Long, duration: Long)
	fun onPlaybackStateChanged(status: PlaybackStatus, item: BaseItemDto?)
	fun onHide()
	fun onQueueStatusChanged(hasQueue: Boolean)
}

/** The play queue: the items that the engine plays, the current one, and who listens. */
class QueueState(private val itemRepository: ItemRepository, val engine: PlaybackEngine) : SessionListener {
	var items: List<BaseItemDto> = emptyList()
		private set
	private val listeners = mutableListOf<PlaybackListener>()
	private val handler = Handler(Looper.getMainLooper())
	private val tick = object : Runnable {
		override fun run() {
			listeners.toList().forEach { it.onPositionChanged(engine.backend.positionMs, engine.backend.durationMs) }
			handler.postDelayed(this, 1000)
		}
	}

	init {
		engine.changeListeners += ::changed
	}

	fun addListener(listener: PlaybackListener) = listeners.add(listener)
	fun removeListener(listener: PlaybackListener) = listeners.remove(listener)

	/** Plays [items] from [index]; each asks the server for its stream, within [maxBitrate] bits/s (null: no limit), when it starts. */
	fun play(items: List<BaseItemDto>, index: Int, positionMs: Long, maxBitrate: Int? = null) {
		this.items = items
		listeners.toList().forEach { it.onQueueStatusChanged(items.isNotEmpty()) }
		engine.play(items.map { lazy { itemRepository.mediaSource(it, maxBitrate) } }, index, positionMs)
	}

	fun isPlaying() = engine.backend.state == PlayState.PLAYING
	fun currentItem(): BaseItemDto? = items.getOrNull(engine.index)

	fun togglePlayPause() = if (isPlaying()) engine.pause() else engine.resume()
	fun next() = engine.next()
	fun previous() = engine.previous()

	fun stop() {
		engine.stop()
		items = emptyList()
		listeners.toList().forEach { it.onQueueStatusChanged(false) }
	}

	/** A new session starts with an empty queue. */
	override fun onSessionStarted(session: SessionComponents) = stop()

	private fun changed() {
		val status = when (engine.backend.state) {
			PlayState.PLAYING -> PlaybackStatus.PLAYING
			PlayState.PAUSED -> PlaybackStatus.PAUSED
			else -> PlaybackStatus.IDLE
		}
		listeners.toList().forEach { it.onPlaybackStateChanged(status, currentItem()) }
		// The position is told at once and then each second while playing.
		handler.removeCallbacks(tick)
		if (status == PlaybackStatus.PLAYING) tick.run()
		else listeners.toList().forEach { it.onPositionChanged(engine.backend.positionMs, engine.backend.durationMs) }
	}
}

/** The order that a launch plays its items in: DEFAULT keeps theirs. */
enum class SettingDefaults { DEFAULT, SHUFFLED }

/** The settings of the last launch: its order and the queue index it started at (-1 before any). */
class PlaybackSettings {
	@JvmField var value = SettingDefaults.DEFAULT
	@JvmField var position = 0
}

/** What this device can play: items that have media of their own, in the containers and codecs of its profile. */
class PlaybackSupport {
	fun canPlay(item: BaseItemDto) = item.type in PLAYABLE

	companion object {
		private val PLAYABLE = setOf(BaseItemKind.MOVIE, BaseItemKind.EPISODE, BaseItemKind.AUDIO)

		val deviceProfile = DeviceProfile(listOf(
			DirectPlayProfile("mkv,mp4", videoCodec = "h264", audioCodec = "aac,ac3,mp3"),
			DirectPlayProfile("flac,mp3", audioCodec = "flac,mp3"),
		))
	}
}

/** Starts playback of items: the playable ones, in order or shuffled, from an index and position. */
class PlaybackLauncher(
	private val queue: QueueState,
	private val settings: PlaybackSettings,
	private val support: PlaybackSupport,
	private val userPreferences: UserPreferences,
) {
	/** Plays [items] from [index] at [positionMs]; with [append] they go after the current queue instead. */
	fun launch(context: Context, items: List<BaseItemDto>, positionMs: Int, append: Boolean, index: Int, shuffle: Boolean) {
		val playable = items.filter(support::canPlay)
		if (playable.isEmpty()) return
		val start = playable.indexOf(items.getOrNull(index)).coerceAtLeast(0)
		val ordered = if (shuffle) listOf(playable[start]) + (playable - playable[start]).shuffled() else playable
		settings.value = if (shuffle) SettingDefaults.SHUFFLED else SettingDefaults.DEFAULT
		settings.position = if (shuffle) 0 else start
		// The preference holds the limit in Mbit/s.
		val maxBitrate = userPreferences[UserPreferences.maxBitrate].toDoubleOrNull()?.let { (it * 1_000_000).toInt() }
		if (append && queue.items.isNotEmpty()) queue.play(queue.items + ordered, queue.engine.index, queue.engine.backend.positionMs, maxBitrate)
		else {
			// The start position is the controller's pending seek, applied once the player plays or pauses.
			GlobalContext.get().get<PlaybackController>().pendingSeekPosition = positionMs.toLong()
			queue.play(ordered, settings.position, 0, maxBitrate)
		}
		if (userPreferences[UserPreferences.audioNightMode]) PlatformApi.enableNightMode(queue.engine.audioSessionId)
	}
}

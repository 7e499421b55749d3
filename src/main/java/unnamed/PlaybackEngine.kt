package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import org.koin.core.scope.Scope

/** What the engine plays: a stream address and the duration of its media. */
data class MediaSource(val url: String, val durationMs: Long)

enum class PlayState { IDLE, PLAYING, PAUSED, ENDED }

/** The part that decodes and renders a media source. */
interface PlayerBackend {
	val state: PlayState
	val positionMs: Long
	val durationMs: Long

	/** Called with each change of [state]. */
	var onStateChanged: (() -> Unit)?

	fun play(source: MediaSource)
	fun pause()
	fun resume()
	fun seekTo(positionMs: Long)
	fun stop()
}

/** A part of the engine, told of each change of its state. */
interface PlayerService {
	fun onChanged(engine: PlaybackEngine)
}

/** Picks the queue index to move to from [index] in a queue of [size] entries; null when there is none. */
interface QueueStrategy {
	fun pick(index: Int, size: Int): Int?
}

/** Mode 6 moves to the next entry, mode 7 to the previous one. */
class DefaultStrategy(@JvmField val mode: Byte) : QueueStrategy {
	override fun pick(index: Int, size: Int): Int? = when (mode.toInt()) {
		6 -> (index + 1).takeIf { it < size }
		else -> (index - 1).takeIf { it >= 0 }
	}
}

/** The audio session that the engine plays into; 0 while none is open. */
class PlayerContext(private val context: Context) {
	var audioSessionId = 0
		private set

	fun open(): Int {
		if (audioSessionId == 0) audioSessionId = context.getSystemService(AudioManager::class.java)!!.generateAudioSessionId()
		return audioSessionId
	}

	fun close() {
		audioSessionId = 0
	}
}

/** The engine's audio session and its strategies for next and previous. */
class PlayerBundle(@JvmField val context: PlayerContext, @JvmField val next: QueueStrategy, @JvmField val previous: QueueStrategy, mode: Byte)

/** Work that runs at each tick of [TimedService]. */
fun interface TimedEntry {
	fun run(engine: PlaybackEngine)
}

/** A part that installs backends, services and timed entries into the engine. */
fun interface PlaybackPlugin {
	fun install(collector: PluginCollector)
}

class PluginEntry(@JvmField val plugin: PlaybackPlugin)

class PluginCollector(
	private val backends: MutableList<PlayerBackend>,
	private val services: MutableList<PlayerService>,
	private val timedEntries: MutableList<TimedEntry>,
) {
	fun provide(backend: PlayerBackend) = backends.add(backend)
	fun provide(service: PlayerService) = services.add(service)
	fun provide(entry: TimedEntry) = timedEntries.add(entry)
}

/** What the engine is built from: its plugins (first), audio session (second) and strategies (third, fourth; null for the defaults). */
class PlaybackEngineOptions(context: Context, mode: Byte) {
	@JvmField val first = ArrayList<PluginEntry>()
	@JvmField val second = PlayerContext(context)
	@JvmField var third: QueueStrategy? = null
	@JvmField var fourth: QueueStrategy? = null

	fun install(plugin: PlaybackPlugin) = first.add(PluginEntry(plugin))
}

/** Installs the playback plugins that the wiring registers into the engine's options. */
object PlaybackModules {
	@JvmStatic
	fun apply(scope: Scope, options: PlaybackEngineOptions) {
		scope.getAll<PlaybackPlugin>().forEach(options::install)
	}
}

/** Plays a queue of media sources on its one backend and tells its services of each change. */
class PlaybackEngine(val backend: PlayerBackend, val services: List<PlayerService>, val bundle: PlayerBundle) {
	var entries: List<Lazy<MediaSource>> = emptyList()
		private set
	var index = -1
		private set
	val audioSessionId get() = bundle.context.audioSessionId
	val changeListeners = mutableListOf<() -> Unit>()

	init {
		backend.onStateChanged = ::changed
	}

	/** Plays [entries] from [index]; an entry's source is made when it starts. */
	fun play(entries: List<Lazy<MediaSource>>, index: Int, positionMs: Long = 0) {
		this.entries = entries
		playAt(index)
		if (positionMs > 0) backend.seekTo(positionMs)
	}

	private fun playAt(index: Int) {
		this.index = index
		backend.play(entries[index].value)
	}

	fun next(): Boolean = bundle.next.pick(index, entries.size)?.also(::playAt) != null
	fun previous(): Boolean = bundle.previous.pick(index, entries.size)?.also(::playAt) != null
	fun pause() = backend.pause()
	fun resume() = backend.resume()
	fun seekTo(positionMs: Long) = backend.seekTo(positionMs)

	fun stop() {
		backend.stop()
		entries = emptyList()
		index = -1
	}

	private fun changed() {
		services.forEach { it.onChanged(this) }
		changeListeners.forEach { it() }
	}
}

/** Moves on to the next entry when the media ends, and stops after the last. */
class DefaultService : PlayerService {
	override fun onChanged(engine: PlaybackEngine) {
		if (engine.backend.state == PlayState.ENDED && !engine.next()) engine.stop()
	}
}

/** Runs the timed entries every [intervalMs] while the engine plays. */
class TimedService(private val intervalMs: Long, private val entries: List<TimedEntry>) : PlayerService {
	private val handler = Handler(Looper.getMainLooper())
	private var engine: PlaybackEngine? = null
	private val tick = object : Runnable {
		override fun run() {
			val engine = engine ?: return
			entries.forEach { it.run(engine) }
			handler.postDelayed(this, intervalMs)
		}
	}

	override fun onChanged(engine: PlaybackEngine) {
		val playing = engine.backend.state == PlayState.PLAYING
		if (playing == (this.engine != null)) return
		this.engine = engine.takeIf { playing }
		if (playing) handler.postDelayed(tick, intervalMs) else handler.removeCallbacks(tick)
	}
}

/** Opens the engine's audio session when playback starts and closes it when the engine stops. */
class SessionService : PlayerService {
	override fun onChanged(engine: PlaybackEngine) {
		when (engine.backend.state) {
			PlayState.PLAYING -> engine.bundle.context.open()
			PlayState.IDLE -> engine.bundle.context.close()
			else -> Unit
		}
	}
}

// Stand-in for the media player device (media3's ExoPlayer) that would decode and render a stream:
// it decodes nothing: it opens a media source's stream (headers only) and "plays" it by advancing its position with the clock.
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import okhttp3.OkHttpClient
import okhttp3.Request

class ClockPlayerBackend : PlayerBackend {
	override var state = PlayState.IDLE
		private set
	override var durationMs = 0L
		private set
	override var onStateChanged: (() -> Unit)? = null
	var url: String? = null
		private set
	/** The type and size in bytes that the stream's server gave when it was opened. */
	var contentType: String? = null
		private set
	var contentLength = -1L
		private set

	private val handler = Handler(Looper.getMainLooper())
	private val end = Runnable { positionAtStart = durationMs; set(PlayState.ENDED) }
	private var positionAtStart = 0L
	private var startedAt = 0L

	override val positionMs: Long
		get() = if (state == PlayState.PLAYING) minOf(durationMs, positionAtStart + SystemClock.uptimeMillis() - startedAt) else positionAtStart

	/** Opens the stream (its headers only, as nothing is decoded) and plays it; a stream that does not open throws. */
	override fun play(source: MediaSource) {
		http.newCall(Request.Builder().url(source.url).head().build()).execute().use {
			check(it.isSuccessful) { "Cannot open ${source.url}: HTTP ${it.code}" }
			contentType = it.header("Content-Type")
			contentLength = it.header("Content-Length")?.toLongOrNull() ?: -1
		}
		url = source.url
		durationMs = source.durationMs
		positionAtStart = 0
		startedAt = SystemClock.uptimeMillis()
		set(PlayState.PLAYING)
	}

	override fun pause() {
		if (state != PlayState.PLAYING) return
		positionAtStart = positionMs
		set(PlayState.PAUSED)
	}

	override fun resume() {
		if (url == null || state == PlayState.PLAYING) return
		startedAt = SystemClock.uptimeMillis()
		set(PlayState.PLAYING)
	}

	override fun seekTo(positionMs: Long) {
		positionAtStart = positionMs.coerceIn(0, durationMs)
		startedAt = SystemClock.uptimeMillis()
		if (state == PlayState.PLAYING) set(PlayState.PLAYING)
	}

	override fun stop() {
		url = null
		positionAtStart = 0
		set(PlayState.IDLE)
	}

	private companion object {
		val http = OkHttpClient()
	}

	private fun set(state: PlayState) {
		this.state = state
		handler.removeCallbacks(end)
		if (state == PlayState.PLAYING) handler.postDelayed(end, durationMs - positionAtStart)
		onStateChanged?.invoke()
	}
}

// Stand-in for the media player device (media3's ExoPlayer) that would decode and render a stream:
// it decodes nothing, and "plays" a media source by advancing its position with the clock.
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class ClockPlayerBackend : PlayerBackend {
	override var state = PlayState.IDLE
		private set
	override var durationMs = 0L
		private set
	override var onStateChanged: (() -> Unit)? = null
	var url: String? = null
		private set

	private val handler = Handler(Looper.getMainLooper())
	private val end = Runnable { positionAtStart = durationMs; set(PlayState.ENDED) }
	private var positionAtStart = 0L
	private var startedAt = 0L

	override val positionMs: Long
		get() = if (state == PlayState.PLAYING) minOf(durationMs, positionAtStart + SystemClock.uptimeMillis() - startedAt) else positionAtStart

	override fun play(source: MediaSource) {
		url = source.url
		durationMs = source.durationMs
		positionAtStart = 0
		resume()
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

	private fun set(state: PlayState) {
		this.state = state
		handler.removeCallbacks(end)
		if (state == PlayState.PLAYING) handler.postDelayed(end, durationMs - positionAtStart)
		onStateChanged?.invoke()
	}
}

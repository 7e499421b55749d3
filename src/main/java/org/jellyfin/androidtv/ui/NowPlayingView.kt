/*
 * Keeps one text line in step with the play queue: it subscribes while attached to a window,
 * unsubscribes on detach, and rewrites its text on each state callback. Without a Koin container
 * or a QueueState, queue is null and the text stays empty.
 */
package org.jellyfin.androidtv.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import org.jellyfin.sdk.model.api.BaseItemDto
import org.koin.core.context.GlobalContext
import unnamed.PlaybackListener
import unnamed.PlaybackStatus
import unnamed.QueueState

/** The item that plays, shown while the play queue plays or is paused. */
class NowPlayingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs), PlaybackListener {
	private val queue = GlobalContext.getOrNull()?.getOrNull<QueueState>()

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		queue?.addListener(this)
		// Pushing the current state on attach fills the text without waiting for a callback; a
		// queue that is not playing shows as empty here.
		onPlaybackStateChanged(if (queue?.isPlaying() == true) PlaybackStatus.PLAYING else PlaybackStatus.IDLE, queue?.currentItem())
	}

	override fun onDetachedFromWindow() {
		queue?.removeListener(this)
		super.onDetachedFromWindow()
	}

	override fun onPlaybackStateChanged(status: PlaybackStatus, item: BaseItemDto?) {
		text = if (status == PlaybackStatus.IDLE || item == null) "" else "▶ ${item.name}"
	}

	override fun onPositionChanged(position: Long, duration: Long) = Unit
	override fun onHide() = Unit
	override fun onQueueStatusChanged(hasQueue: Boolean) = Unit
}

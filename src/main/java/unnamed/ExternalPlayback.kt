package unnamed

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jellyfin.androidtv.ui.playback.ExternalPlayerActivity
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.PlaybackStopInfo
import org.koin.core.context.GlobalContext
import timber.log.Timber

/** An activity's result: its code and data (androidx.activity's ActivityResult). */
class ExternalResult(@JvmField val resultCode: Int, @JvmField val data: Intent?)

/** What is reported to the server when an external player ends. */
class ResultReport(@JvmField val info: PlaybackStopInfo)

/** Turns an external player's result into the report of its stop. */
fun interface ResultProcessor {
	fun process(result: ExternalResult): ResultReport
}

/**
 * The default processor, for the item that the external player plays: the position that the player gives back
 * ("position" in ms, or "extra_position"), else the whole runtime when it ended well, else none.
 */
class ProcessorHolder {
	@JvmField var item: BaseItemDto? = null

	@JvmField val processor = ResultProcessor { result ->
		val item = checkNotNull(item) { "No item is playing externally" }
		val extras = result.data?.extras
		val positionMs = when {
			extras?.containsKey("position") == true -> extras.getInt("position").toLong()
			extras?.containsKey("extra_position") == true -> extras.getLong("extra_position")
			result.resultCode == Activity.RESULT_OK -> item.runTimeTicks?.div(10_000)
			else -> null
		}
		ResultReport(PlaybackStopInfo(item.id, positionMs?.times(10_000)))
	}
}

/** Mode 15: sends an external player's stop report to the server. */
class LaunchBlock(
	private val report: ResultReport,
	private val activity: ExternalPlayerActivity,
	completion: kotlin.coroutines.Continuation<*>?,
	private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
		GlobalContext.get().get<ItemRepository>().api.reportPlaybackStopped(report.info)
	}
}

/** Mode 2: once the report is sent (or failed, which is logged), the external player activity closes. */
class CompletionCallback(private val activity: ExternalPlayerActivity, private val mode: Byte) : (Throwable?) -> Unit {
	override fun invoke(cause: Throwable?) {
		if (cause != null) Timber.i("Playback report failed: $cause")
		activity.runOnUiThread { activity.finish() }
	}
}

/*
 * Loads either a series timer or an item for itemId on Dispatchers.IO and passes the result to
 * callback only when the load succeeds.
 */
package unnamed

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto

class TimerFetchCoroutine(
    val itemId: UUID,
    val clientLazy: Lazy<Any?>,
    val callback: (Any?) -> Any?,
    val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 selects the series timer load; any other value loads the item.
        val result = if (mode.toInt() == 0) fetchSeriesTimer() else fetchItem()
        // Failures are dropped; only a successful load reaches the callback.
        result.onSuccess { callback.invoke(it) }
    }

    private suspend fun fetchSeriesTimer(): Result<SeriesTimerInfoDto> {
        return runCatching {
            // The cast sits inside runCatching, so a result of the wrong type becomes a failed
            // Result and the callback is skipped, just as for a failed load.
            withContext(Dispatchers.IO, ItemLoadTask(itemId, clientLazy, null, 3)) as SeriesTimerInfoDto
        }
    }

    private suspend fun fetchItem(): Result<BaseItemDto> {
        return runCatching {
            withContext(Dispatchers.IO, ItemLoadTask(itemId, clientLazy, null, 4)) as BaseItemDto
        }
    }
}

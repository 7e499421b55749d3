/*
 * Fetches the server's default timer settings for an item and submits them either as a series
 * timer or, converted, as a single timer, returning the submit response.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.jellyfin.sdk.api.client.ApiClient
import org.jellyfin.sdk.api.client.Response
import org.jellyfin.sdk.model.api.BaseItemDto
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto

class SeriesTimerCoroutine(
    val dto: BaseItemDto,
    val seriesTimer: Boolean,
    val clientLazy: Lazy<ApiClient>
) : suspend (CoroutineScope) -> Response<*> {
    override suspend fun invoke(scope: CoroutineScope): Response<*> {
        // The by delegate reads the fetched response's content, so defaultTimer is the timer
        // object itself.
        val defaultTimer: SeriesTimerInfoDto by
            clientLazy.value.timerApi.fetchDefaultTimer(dto.id.toString())
        return if (seriesTimer) {
            clientLazy.value.timerApi.submitSeriesTimer(defaultTimer)
        } else {
            return clientLazy.value.timerApi.submitTimer(defaultTimer.toTimerInfo())
        }
    }
}

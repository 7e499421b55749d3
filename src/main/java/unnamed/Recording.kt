package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto
import org.jellyfin.sdk.model.api.TimerInfoDto
import android.text.format.DateFormat
import androidx.annotation.DrawableRes
import org.jellyfin.sdk.model.serializer.toUUIDOrNull
import java.time.Instant
import java.util.Date
import java.util.UUID

/*
 * Live TV recording: the SDK's call results, the API client that SeriesTimerCoroutine reads, the
 * conversion of a series rule into a one-off timer, and the row items that series rules are.
 */

/** A one-off timer for the program that the series rule was made for. */
fun SeriesTimerInfoDto.toTimerInfo() = TimerInfoDto(
	name = name, channelId = channelId, programId = programId, prePaddingSeconds = prePaddingSeconds, postPaddingSeconds = postPaddingSeconds,
)

/** Mode 3 loads a series rule by its id, and mode 4 an item, with the signed-in user's API client. */
class ItemLoadTask(private val itemId: UUID, private val clientLazy: Lazy<Any?>, completion: kotlin.coroutines.Continuation<*>?, private val mode: Int) :
	suspend (CoroutineScope) -> Any {
	override suspend fun invoke(scope: CoroutineScope): Any {
		val api = (clientLazy.value as ItemRepository).api
		return if (mode == 3) api.timerApi.seriesTimer(itemId.toString()) else api.item(itemId)
	}
}

/** The kinds of row items that aren't server items. */
enum class ItemKind { SeriesTimer, Timer, FavoriteSongs }

/** An image that a row item shows, and what asks for it. */
interface ImageRef

/** One of the app's drawables as a row item's image. */
class DrawableRef(@JvmField @DrawableRes val id: Int) : ImageRef

interface ImageRequestScope

/** A row item that isn't a server item: its kind, its texts and its image. */
abstract class ItemWrapper(@JvmField val kind: ItemKind, @JvmField val staticHeight: Int) : RowItem() {
	abstract fun getImage(scope: ImageRequestScope): ImageRef?
	abstract fun getFullName(context: Context): String?
	abstract fun getTitle(context: Context): String?
	abstract fun getSummary(context: Context): String?
	abstract fun getSubtitle(context: Context): String?
}

/** A scheduled recording: its program's name, channel and start time. */
class TimerItem(@JvmField val timer: TimerInfoDto) : ItemWrapper(ItemKind.Timer, 30) {
	override fun getItemId() = timer.programId?.toUUIDOrNull()
	override fun getImage(scope: ImageRequestScope): ImageRef? = null
	override fun getFullName(context: Context) = timer.name
	override fun getTitle(context: Context) = timer.name
	override fun getSubtitle(context: Context) = timer.channelName
	override fun getSummary(context: Context) = timer.startDate?.let { DateFormat.getTimeFormat(context).format(Date.from(Instant.parse(it))) }
}

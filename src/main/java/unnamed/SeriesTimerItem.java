/*
 * Presents a Jellyfin series-recording timer as a list item of kind SeriesTimer: the timer id
 * becomes the item UUID, its name serves as both title and full name, the summary comes from
 * ComposeHelpers.describeSeriesTimer, and the subtitle is built from the channel and day pattern.
 * It supplies no image.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import org.jellyfin.androidtv.tailcat.R;
import org.jellyfin.sdk.model.api.SeriesTimerInfoDto;
import org.jellyfin.sdk.model.serializer.UUIDSerializerKt;

public final class SeriesTimerItem extends ItemWrapper {
    public final SeriesTimerInfoDto seriesTimer;

    public SeriesTimerItem(SeriesTimerInfoDto seriesTimer) {
        super(ItemKind.SeriesTimer, 30);
        this.seriesTimer = seriesTimer;
    }

    @Override
    public final UUID getItemId() {
        String id = this.seriesTimer.getId();
        UUID uuid;
        if (id != null) {
            // A null id gives a null item id without any parsing; otherwise the string is passed
            // to toUUIDOrNull.
            uuid = UUIDSerializerKt.toUUIDOrNull(id);
        } else {
            uuid = null;
        }

        return uuid;
    }

    @Override
    public final ImageRef getImage(ImageRequestScope scope) {
        // scope.getClass() only forces a null check; series timers produce no image.
        scope.getClass();
        return null;
    }

    @Override
    public final String getFullName(Context context) {
        return this.seriesTimer.getName();
    }

    @Override
    public final String getTitle(Context context) {
        context.getClass();
        return this.seriesTimer.getName();
    }

    @Override
    public final String getSummary(Context context) {
        return ComposeHelpers.describeSeriesTimer(this.seriesTimer, context);
    }

    @Override
    public final String getSubtitle(Context context) {
        context.getClass();
        // For example, channel "News 24" with day pattern "Weekdays" gives "News 24 Weekdays", and
        // a null day pattern gives just "News 24".
        SeriesTimerInfoDto timer = this.seriesTimer;
        // The subtitle is the channel text and the day pattern joined by a space, leaving out
        // either when missing. A recordAnyChannel of true shows the all-channels string, while
        // false or null shows the channel name.
        return DequeOps.joinToString(kotlin.collections.CollectionsKt.filterNotNull(ArraysKt.toList(new Object[]{Intrinsics.areEqual(timer.getRecordAnyChannel(), Boolean.TRUE)
                ? context.getString(R.string.all_channels) : timer.getChannelName(), timer.getDayPattern()})), " ", null,
                null, null, 62);
    }
}

/*
 * Collects episode and season numbers into a ContentValues, picking the column by platform level:
 * on Android N (API 24) and later only the display-number string is stored, on earlier versions
 * only the integer number.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public abstract class EpisodeSeasonValues {
    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").setTimeZone(TimeZone.getTimeZone("GMT-0"));
    }

    public final ContentValues values = new ContentValues();

    /**
     * For example, ("3b", 3) puts episode_display_number = "3b" on API 24, but episode_number = 3
     * on API 23.
     */
    public final void setEpisodeNumber(String episodeDisplayNumber, int episodeNumber) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            values.put("episode_display_number", episodeDisplayNumber);
        } else {
            values.put("episode_number", episodeNumber);
        }
    }

    public final void setSeasonNumber(String seasonDisplayNumber, int seasonNumber) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            values.put("season_display_number", seasonDisplayNumber);
        } else {
            values.put("season_number", seasonNumber);
        }
    }
}

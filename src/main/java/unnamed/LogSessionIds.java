package unnamed;

import android.media.metrics.LogSessionId;

/** The platform's log session ids. */
public final class LogSessionIds {
	public static LogSessionId none() {
		return LogSessionId.LOG_SESSION_ID_NONE;
	}
}

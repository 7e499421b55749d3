package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    /**
     * Starts as LogSessionId.LOG_SESSION_ID_NONE, which setSessionId treats as unset.
     */
    public LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;

    public final void setSessionId(LogSessionId sessionId) {
        // the session id may only be set once
        boolean argTrueOnce =
                logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
        SharedUtils.checkState(argTrueOnce);
        // Storing none again leaves the holder settable once more.
        logSessionId = sessionId;
    }
}

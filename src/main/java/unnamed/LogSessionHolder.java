package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    /**
     * Starts as LogSessionIds.none(), which setSessionId treats as unset.
     */
    public LogSessionId logSessionId = LogSessionIds.none();

    public final void setSessionId(LogSessionId sessionId) {
        // the session id may only be set once
        boolean argTrueOnce =
                logSessionId.equals(LogSessionIds.none());
        SharedUtils.checkState(argTrueOnce);
        // Storing none again leaves the holder settable once more.
        logSessionId = sessionId;
    }
}

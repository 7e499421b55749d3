/*
 * Builds, only when invoked, a text giving the stored keep-alive delay in seconds via
 * Durations.toLong.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.time.DurationUnit;

public final class KeepAliveDelayMessage implements Function0<Object> {
    public final long delayMillis;

    public KeepAliveDelayMessage(long delay) {
        this.delayMillis = delay;
    }

    @Override
    public final Object invoke() {
        DurationUnit unit = DurationUnit.SECONDS;
        return "Using a KeepAlive message delay of " + Durations.toLong(delayMillis, unit) + " seconds";
    }
}

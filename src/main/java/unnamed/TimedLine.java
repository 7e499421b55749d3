/*
 * Immutable pair of a timestamp and a non-null line of text. Timestamps are compared with
 * DurationUtil.sameDuration and printed through DurationUtil.format.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TimedLine {
    public final long timestamp;
    public final String text;

    public TimedLine(long timestamp, String text) {
        // getClass throws NullPointerException for null text before any field is set.
        text.getClass();
        this.timestamp = timestamp;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedLine)) {
            return false;
        }
        TimedLine timedLine = (TimedLine) obj;
        if (!DurationUtil.sameDuration(this.timestamp, timedLine.timestamp)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, timedLine.text);
    }

    @Override
    public final int hashCode() {
        // The hash is hashLong(timestamp) * 31 plus the text's hash, built from the same two
        // fields that equals compares.
        return this.text.hashCode() + (StringFormatter.hashLong(this.timestamp) * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("TimedLine(timestamp=", DurationUtil.format(this.timestamp), ", text=", this.text, ")");
    }
}

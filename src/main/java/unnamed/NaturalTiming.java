/*
 * Timing value wrapping one long target: two instances are equal when TimeSpan.same reports their
 * targets alike, hashCode hashes that long with StringFormatter.hashLong, and toString prints it
 * as Natural(to=...) using TimeSpan.format.
 */
package unnamed;


public final class NaturalTiming implements TransitionTiming {
    public final long to;

    public NaturalTiming(long to) {
        this.to = to;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NaturalTiming)) return false;
        NaturalTiming otherTiming = (NaturalTiming) other;
        if (!TimeSpan.same(this.to, otherTiming.to)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return StringFormatter.hashLong(this.to);
    }

    @Override
    public final String toString() {
        return Strings.concat("Natural(to=", TimeSpan.format(this.to), ")");
    }
}

/*
 * Mutable box for a single long, zero until set, so it can be shared and updated by reference.
 */
package unnamed;

public final class TimestampHolder {
   public long value;
}

/*
 * Immutable permission status for a denial, with value equality on its single shouldShowRationale
 * flag.
 */
package unnamed;

public final class Denied implements PermissionStatus {
    public final boolean shouldShowRationale;

    public Denied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Denied)) {
            return false;
        }
        Denied denied = (Denied) obj;
        if (this.shouldShowRationale != denied.shouldShowRationale) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal
        // instances hash equally.
        if (this.shouldShowRationale) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        // Prints, for example, Denied(shouldShowRationale=true).
        return FormatHelpers.appendWithSuffix(new StringBuilder("Denied(shouldShowRationale="), this.shouldShowRationale, ')');
    }
}

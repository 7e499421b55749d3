/*
 * Options holding two flags that serialize into a Bundle. The no-argument constructor yields an
 * unset instance with both flags false. The boolean constructor sets firstFlag and takes
 * secondFlag from its argument.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class BundleOptions extends BaseOptions {
    public static final String KEY_FIRST;
    public static final String KEY_SECOND;
    public final boolean firstFlag;
    public final boolean secondFlag;

    static {
        KEY_FIRST = "1";
        KEY_SECOND = "2";
    }

    public BundleOptions() {
        this.firstFlag = false;
        this.secondFlag = false;
    }

    public BundleOptions(boolean secondFlag) {
        this.firstFlag = true;
        this.secondFlag = secondFlag;
    }

    /**
     * firstFlag doubles as the set marker, and only the one-argument constructor makes it true.
     */
    @Override
    public final boolean isSet() {
        return this.firstFlag;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseOptions.KEY_TYPE, 0);
        bundle.putBoolean(KEY_FIRST, this.firstFlag);
        bundle.putBoolean(KEY_SECOND, this.secondFlag);
        return bundle;
    }

    @Override
    public final boolean equals(Object objectToCompare) {
        if (objectToCompare instanceof BundleOptions target) {
            return ((target.secondFlag == this.secondFlag)
                    && (target.firstFlag == this.firstFlag));
        }
        return false;
    }

    /**
     * Equality and hash both use only the two flags, so equal options hash alike.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.firstFlag, this.secondFlag);
    }
}

/*
 * Gives a WrappedValue equality as an IdentityKey, so two wrappers are equal when their values are
 * equal.
 */
package unnamed;

public final class EqualityWrapper implements IdentityKey {
    public final WrappedValue value;

    public EqualityWrapper(WrappedValue value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EqualityWrapper) {
            return this.value.equals(((EqualityWrapper) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Scaling by 31 keeps equal values at equal hashes; a value hash of 2 gives 62.
        return this.value.hashCode() * 31;
    }
}

/*
 * Holder that keeps a reference to one value source.
 */
package unnamed;

public final class ProviderWrapper implements Holder {
    public final ValueSource provider;

    public ProviderWrapper(ValueSource source) {
        this.provider = source;
    }
}

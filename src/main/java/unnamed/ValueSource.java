package unnamed;

/** A source of values, as ProviderWrapper holds it. */
public interface ValueSource {
}

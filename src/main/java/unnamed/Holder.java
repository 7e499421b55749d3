package unnamed;

/** Something that holds a value source (ProviderWrapper). */
public interface Holder {
}

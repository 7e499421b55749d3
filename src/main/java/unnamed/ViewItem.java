package unnamed;

/** An item of a read-only view. */
public interface ViewItem {
}

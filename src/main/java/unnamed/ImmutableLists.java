package unnamed;

/** Guava ImmutableList's static side: the empty list and a builder. */
public final class ImmutableLists {
	public static final EmptyValue EMPTY = new EmptyValue(dd4.u);

	public static ImmutableListBuilder builder() {
		return new ImmutableListBuilder();
	}
}

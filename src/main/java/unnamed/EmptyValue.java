package unnamed;

/** Guava's shared empty ImmutableList, held. */
public final class EmptyValue {
	public final dd4 list;

	public EmptyValue(dd4 list) {
		this.list = list;
	}
}

package unnamed;

import java.util.Collection;

/** Guava's ImmutableList under another name: a copy of a collection. */
public final class FrozenList extends ArraySeq {
	public FrozenList(Object[] array) {
		super(array);
	}

	public static FrozenList copyOf(Collection elements) {
		return new FrozenList(elements.toArray());
	}
}

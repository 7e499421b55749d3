package unnamed;

import java.util.ArrayList;

/** Guava's ImmutableList.Builder: collects non-null elements in order. */
public final class ImmutableListBuilder {
	public final ArrayList elements = new ArrayList();

	public ImmutableListBuilder add(Object element) {
		elements.add(java.util.Objects.requireNonNull(element));
		return this;
	}

	public dd4 build() {
		return elements.isEmpty() ? dd4.u : new dd4(elements.toArray());
	}
}

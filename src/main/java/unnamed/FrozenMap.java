package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Guava's ImmutableMap: a read-only copy of a map, in its order. */
public final class FrozenMap extends AbstractMap {
	public final Map entries;

	public FrozenMap(Map entries) {
		this.entries = Collections.unmodifiableMap(new LinkedHashMap(entries));
	}

	@Override
	public Set entrySet() {
		return entries.entrySet();
	}
}

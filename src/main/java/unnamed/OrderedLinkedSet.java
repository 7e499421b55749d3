/*
 * Wraps a persistent ordered set: builds one from its first key, last key and link map, and reads
 * those three parts back.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet;

/** A view of Compose runtime's bundled kotlinx.collections.immutable PersistentOrderedSet: first and last key and the link map. */
public final class OrderedLinkedSet {
	final PersistentOrderedSet<?> set;

	/**
	 * Wraps an existing set as is; visible within the package only.
	 */
	OrderedLinkedSet(PersistentOrderedSet<?> set) {
		this.set = set;
	}

	public OrderedLinkedSet(Object firstKey, Object lastKey, PersistentLinkMap links) {
		this(new PersistentOrderedSet<>(firstKey, lastKey, links.map));
	}

	public PersistentLinkMap getLinks() {
		// Each call returns a new wrapper around the set's hash map.
		return new PersistentLinkMap(set.getHashMap$androidx_compose_runtime_runtime());
	}

	public Object getFirstKey() {
		return set.getFirstElement$androidx_compose_runtime_runtime();
	}

	public Object getLastKey() {
		return set.getLastElement$androidx_compose_runtime_runtime();
	}
}

package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links;

/**
 * A view of Compose runtime's bundled PersistentHashMap from keys to Links: lookup, its trie root
 * with removal, its size, and put.
 */
public final class PersistentLinkMap {
	public static final PersistentLinkMap EMPTY = new PersistentLinkMap(PersistentHashMap.Companion.emptyOf$androidx_compose_runtime_runtime());

	final PersistentHashMap map;

	PersistentLinkMap(PersistentHashMap map) {
		this.map = map;
	}

	public PersistentLinkMap(Root root, int count) {
		this(new PersistentHashMap(root.node, count));
	}

	public Object get(Object key) {
		Links links = (Links) map.get(key);
		return links == null ? null : new LinkEntry(links);
	}

	public Root getRoot() {
		return new Root(map.getNode$androidx_compose_runtime_runtime());
	}

	public int getCount() {
		return map.getSize();
	}

	public PersistentLinkMap withEntry(Object key, LinkEntry entry) {
		return new PersistentLinkMap(map.put(key, entry.links));
	}

	/** The map's TrieNode; a removal that changes nothing returns this same root. */
	public static final class Root {
		final TrieNode node;

		Root(TrieNode node) {
			this.node = node;
		}

		public Root remove(int hash, Object key, int shift) {
			TrieNode result = node.remove(hash, key, shift);
			if (result == node) {
				return this;
			}
			return result == null ? null : new Root(result);
		}
	}
}

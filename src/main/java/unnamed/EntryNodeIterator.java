/*
 * Walks a trie node's buffer of alternating keys and values, yielding each pair as a map entry
 * whose setValue also updates the owning builder.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator;

/** Compose runtime's trie-node entries iterator under an EntryIterator: a set entry value writes through to the builder. */
public final class EntryNodeIterator<K, V> extends TrieNodeBaseIterator<K, V, Map.Entry<K, V>> {
    private final EntryIterator parent;

    public EntryNodeIterator(EntryIterator parent) {
        this.parent = parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map.Entry<K, V> next() {
        // Keys and values sit in adjacent slots, so index 4 becomes 6 and the entry reads slots 4
        // and 5.
        setIndex(getIndex() + 2);
        Object[] buffer = getBuffer();
        return new AbstractMap.SimpleEntry<K, V>((K) buffer[getIndex() - 2], (V) buffer[getIndex() - 1]) {
            @Override
            public V setValue(V value) {
                ((BuilderEntryIterator<K, V, ?>) parent.obj).setValue(getKey(), value);
                // The entry's own copy of the value changes too.
                return super.setValue(value);
            }
        };
    }
}

/*
 * Keeps a public flag that mirrors hasNext() for the persistent-map builder's iterator. The flag
 * is refreshed at construction, after each next() and after each remove(), so callers can read it
 * as a field.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderBaseIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator;

/** Compose runtime's persistent-map builder iterator, with whether an entry is left kept in hasNextFlag. */
public final class BuilderEntryIterator<K, V, T> extends PersistentHashMapBuilderBaseIterator<K, V, T> {
    /**
     * Matches hasNext() only as of the last constructor, next or remove call made through this
     * iterator.
     */
    public boolean hasNextFlag;

    public BuilderEntryIterator(PersistentHashMapBuilder<K, V> builder, TrieNodeBaseIterator<K, V, T>[] path) {
        super(builder, path);
        hasNextFlag = hasNext();
    }

    @Override
    public T next() {
        T next = super.next();
        // Read after the superclass advances, so it tells whether any entry follows the one
        // returned.
        hasNextFlag = hasNext();
        return next;
    }

    @Override
    public void remove() {
        super.remove();
        hasNextFlag = hasNext();
    }
}

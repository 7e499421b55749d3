/*
 * Puts one of two iterators behind a single Iterator: an entry iterator over a
 * PersistentHashMapBuilder, or a plain iterator over a ReadOnlyView's items. The bitField set by
 * the constructor routes hasNext, next and remove, and only the builder form supports removal.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator;
import kotlin.jvm.internal.markers.KMutableIterator;

public final class EntryIterator implements Iterator, KMutableIterator {
    // 0: entries of a map builder, 1: read-only view
    public final byte bitField;
    public final Iterator obj;

    public EntryIterator(PersistentHashMapBuilder builder) {
        this.bitField = 0;
        // Eight node iterators are preallocated, each tied back to this wrapper, and handed to the
        // builder entry iterator.
        TrieNodeBaseIterator[] nodeIterators = new TrieNodeBaseIterator[8];
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new EntryNodeIterator(this);
        }
        this.obj = new BuilderEntryIterator(builder, nodeIterators);
    }

    public EntryIterator(ReadOnlyView view) {
        this.bitField = 1;
        this.obj = view.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.bitField) {
            case 0:
                // The builder form answers from its cached hasNextFlag rather than a hasNext call.
                return ((BuilderEntryIterator) this.obj).hasNextFlag;
            default:
                return this.obj.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.bitField) {
            case 0:
                return (Map.Entry) ((BuilderEntryIterator) this.obj).next();
            default:
                return (ViewItem) this.obj.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.bitField) {
            case 0:
                ((BuilderEntryIterator) this.obj).remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

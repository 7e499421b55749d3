/*
 * Base state for iterators over a MutableMapStore. index scans the store's slots, skipping those
 * whose presence entry is negative. lastIndex holds the slot that remove deletes. expectedModCount
 * is compared with the store's modCount to catch changes made outside the iterator.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class BaseMapIterator {
    public int index;
    public int lastIndex;
    public int expectedModCount;
    public Object map;

    /**
     * Creates the shared StringCodec on the first construction; later constructions reuse it.
     */
    public BaseMapIterator() {
        if (StringCodec.instance == null) {
            StringCodec.instance = new StringCodec((byte) 5);
        }
    }

    public final int getShortAt(int index) {
        // Reads a short at offset lastIndex + index of map viewed as a ByteBuffer, e.g. lastIndex
        // 4 and index 2 read offset 6; an index at or past expectedModCount gives 0.
        return index < this.expectedModCount
                ? ((ByteBuffer) this.map).getShort(this.lastIndex + index)
                : 0;
    }

    public final void checkForComodification() {
        if (((MutableMapStore) this.map).modCount != this.expectedModCount) {
            ConcurrencyErrors.concurrentModification();
        }
    }

    public final void advanceToNext() {
        while (this.index < ((MutableMapStore) this.map).length
                && ((MutableMapStore) this.map).presence[this.index] < 0) {
            this.index++;
        }
    }

    public final boolean hasNext() {
        return this.index < ((MutableMapStore) this.map).length;
    }

    public final void remove() {
        MutableMapStore nMap = (MutableMapStore) this.map;
        checkForComodification();
        // -1 means there is nothing to remove, so a second remove without a next in between ends
        // in illegalState.
        if (this.lastIndex != -1) {
            nMap.checkMutable();
            nMap.removeAt(this.lastIndex);
            this.lastIndex = -1;
            // Adopts the store's current modCount so this iterator's own removal is not later
            // reported as a concurrent change.
            this.expectedModCount = nMap.modCount;
            return;
        }
        ErrorReporter.illegalState("Call next() before removing element from the iterator.");
    }

    // Skips the codec setup of the default constructor
    public BaseMapIterator(int flag) {}
}

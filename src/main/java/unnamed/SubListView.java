/*
 * Read-only window of length elements into a backing sequence, starting at offset and sharing the
 * backing array rather than copying it. Indexes are checked against the window length and shifted
 * by offset, and nested sub-lists are taken straight from the backing sequence.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends ImmutableSeq {
    public final ImmutableSeq backing;
    public final transient int length;
    public final transient int offset;

    public SubListView(ImmutableSeq seq, int offset, int length) {
        super();
        this.backing = seq;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.backing.internalArray();
    }

    @Override
    public final int arrayEnd() {
        // Example: if the backing range starts at 2, with offset 3 and length 4, this view covers
        // array slots 5 up to 9, exclusive.
        return this.backing.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.backing.arrayStart() + this.offset;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final Object get(int i) {
        // Checks against this view's length, not the backing size, so indexes past the window are
        // rejected even when the backing has them.
        Checks.checkIndex(i, this.length);
        return this.backing.get(i + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableSeq subList(int from, int to) {
        // A sub-range of this view maps directly onto the backing sequence, so views do not chain.
        // For example, from 1 to 3 on offset 5 becomes 6 to 8.
        Checks.checkRange(from, to, this.length);
        int start = this.offset;
        return this.backing.subList(from + start, to + start);
    }

    @Override
    public final int size() {
        return this.length;
    }
}

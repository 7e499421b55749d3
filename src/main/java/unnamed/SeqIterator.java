/*
 * A read-only cursor over a list: index sits between elements, next reads then advances, previous
 * steps back then reads, and every mutator throws.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Guava's read-only list iterator over an ImmutableList. */
public final class SeqIterator implements ListIterator {
	public final List list;
	public int index;

	public SeqIterator(List list, int index) {
		// The index may equal size, a cursor past the end: for three items 0 to 3 pass and 4
		// throws.
		java.util.Objects.checkIndex(index, list.size() + 1);
		this.list = list;
		this.index = index;
	}

	@Override
	public boolean hasNext() {
		return index < list.size();
	}

	@Override
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return list.get(index++);
	}

	@Override
	public boolean hasPrevious() {
		return index > 0;
	}

	@Override
	public Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		// Stepping back before reading means next then previous return the same element.
		return list.get(--index);
	}

	@Override
	public int nextIndex() {
		return index;
	}

	@Override
	public int previousIndex() {
		return index - 1;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void add(Object value) {
		throw new UnsupportedOperationException();
	}
}

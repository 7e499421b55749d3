package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;
import java.util.RandomAccess;

/** Guava's ImmutableList: a read-only list that may share an array, whose sub-lists are views. */
public abstract class ImmutableSeq extends AbstractList implements RandomAccess {
	static SeqBuilder builder() {
		return new SeqBuilder();
	}

	public static ImmutableSeq of(Object element) {
		return new ArraySeq(new Object[] {element});
	}

	/** The shared array, or null where there is none. */
	public Object[] internalArray() {
		return null;
	}

	public int arrayStart() {
		throw new UnsupportedOperationException();
	}

	public int arrayEnd() {
		throw new UnsupportedOperationException();
	}

	/** Whether this is a view of part of a larger sequence. */
	public abstract boolean isPartial();

	@Override
	public ListIterator listIterator(int index) {
		return new SeqIterator(this, index);
	}

	@Override
	public ImmutableSeq subList(int from, int to) {
		Checks.checkRange(from, to, size());
		return new SubListView(this, from, to - from);
	}
}

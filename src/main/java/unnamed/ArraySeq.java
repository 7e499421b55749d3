/*
 * Backs an immutable list with a whole array: the internal-array range is 0 to length and never
 * partial, so callers reading the array directly see every element.
 */
package unnamed;

/** Guava's RegularImmutableList: an ImmutableList over a whole array. */
public class ArraySeq extends ImmutableSeq {
	public static final ArraySeq EMPTY = new ArraySeq(new Object[0]);
	/**
	 * Stored as given, not copied, so later writes to the array show through the list.
	 */
	public final Object[] array;

	public ArraySeq(Object[] array) {
		this.array = array;
	}

	@Override
	public Object[] internalArray() {
		return array;
	}

	@Override
	public int arrayStart() {
		return 0;
	}

	@Override
	public int arrayEnd() {
		return array.length;
	}

	@Override
	public boolean isPartial() {
		return false;
	}

	@Override
	public Object get(int index) {
		return array[Checks.checkIndex(index, array.length)];
	}

	@Override
	public int size() {
		return array.length;
	}
}

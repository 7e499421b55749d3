package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's MapBuilder as its iterators see it: keys and values in slots up to length, a slot's
 * presence negative once removed, and a count of changes.
 */
public final class MutableMapStore {
	public Object[] keys = new Object[8];
	public Object[] values = new Object[8];
	public int[] presence = new int[8];
	public int length;
	public int modCount;
	public boolean readOnly;

	/** Puts the value under the key: replaces it in the key's slot, or adds a slot. */
	public void put(Object key, Object value) {
		checkMutable();
		for (int i = 0; i < length; i++) {
			if (presence[i] >= 0 && Intrinsics.areEqual(keys[i], key)) {
				values[i] = value;
				return;
			}
		}
		if (length == keys.length) {
			keys = java.util.Arrays.copyOf(keys, length * 2);
			values = java.util.Arrays.copyOf(values, length * 2);
			presence = java.util.Arrays.copyOf(presence, length * 2);
		}
		keys[length] = key;
		values[length] = value;
		presence[length] = length++;
		modCount++;
	}

	public void checkMutable() {
		if (readOnly) {
			throw new UnsupportedOperationException();
		}
	}

	public void removeAt(int index) {
		keys[index] = null;
		values[index] = null;
		presence[index] = -1;
		modCount++;
	}
}

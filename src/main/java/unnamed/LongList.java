/*
 * Growable array of longs that tracks how many slots are in use. The capacity constructor makes
 * kind 0, which appends freely; the no-argument constructor makes kind 1, which refuses values
 * already present. Growth at least doubles the capacity, or adds one slot when it is zero, and
 * removal shifts the later entries left.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
	public int size;
	public final byte kind;
	public long[] data;

	public LongList(int capacity) {
		kind = 0;
		data = new long[capacity];
	}

	public LongList() {
		kind = 1;
		data = new long[0];
	}

	// Kind 0 appends freely; kind 1 skips values that are already present.
	public final void add(long value) {
		switch (kind) {
			case 0:
				if (size == data.length)
					data = Arrays.copyOf(data, Math.max(size + 1, size << 1));
				data[size++] = value;
				break;
			case 1:
				if (!contains(value)) {
					if (size >= data.length) {
						data = Arrays.copyOf(data, Math.max(size + 1, data.length << 1));
					}
					data[size] = value;
					if (size >= this.size)
						size++;
				}
				break;
		}
	}

	public final void addAll(long[] values) {
		// Bulk adds copy every value without the duplicate check, whatever the kind.
		int newSize = this.size + values.length;
		if (newSize > data.length) {
			data = Arrays.copyOf(data, Math.max(data.length << 1, newSize));
		}
		System.arraycopy(values, 0, data, size, values.length);
		this.size = newSize;
	}

	public final boolean contains(long value) {
		for (int i = 0; i < size; i++) {
			if (data[i] == value)
				return true;
		}
		return false;
	}

	public final long get(int index) {
		if (index >= 0 && index < size) {
			return data[index];
		}
		// An out-of-range index goes to the error helper with a message built from the index and
		// the size; the zero return follows that call.
		IndexChecks.outOfRange(StringJoins.around(index, "Invalid index ", ", size is "), size);
		return 0;
	}

	public final void remove(long value) {
		for (int i = 0; i < size; i++) {
			if (value == data[i]) {
				// Only the first match is removed; the last old slot keeps its value but now lies
				// past size.
				for (int j = i; j < (size - 1); j++) {
					data[j] = data[j + 1];
				}
				size--;
				return;
			}
		}
	}
}

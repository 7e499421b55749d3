package unnamed;

/** Throws the IndexOutOfBoundsException of an index check, its message ending with the size. */
public final class IndexChecks {
	public static void outOfRange(String message, int size) {
		throw new IndexOutOfBoundsException(message + size);
	}
}

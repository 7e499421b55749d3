package unnamed;

import java.util.ConcurrentModificationException;

/** Throws the ConcurrentModificationException of an iterator whose collection changed under it. */
public final class ConcurrencyErrors {
	public static void concurrentModification() {
		throw new ConcurrentModificationException();
	}
}

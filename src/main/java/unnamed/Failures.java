package unnamed;

/** Throws the NullPointerException that a view binding raises for a missing view. */
public final class Failures {
	public static void nullPointer(String message) {
		throw new NullPointerException(message);
	}
}

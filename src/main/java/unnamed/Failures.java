package unnamed;

/** Throws: the NullPointerException that a view binding raises for a missing view, an illegal state, and Kotlin's missing when branch. */
public final class Failures {
	public static void throwIllegalArgument(String message) {
		throw new IllegalArgumentException(message);
	}

	public static void throwIllegalState(String message) {
		throw new IllegalStateException(message);
	}

	public static void throwIllegalArgumentWith(Object value, String message) {
		throw new IllegalArgumentException(message + value);
	}

	public static void nullPointer(String message) {
		throw new NullPointerException(message);
	}

	public static void illegalState() {
		throw new IllegalStateException();
	}

	/** check()'s failure naming the value it was about: the message, then the value. */
	public static void illegalState(Object value, String message) {
		throw new IllegalStateException(message + value);
	}

	public static void noWhenBranchMatched() {
		throw new kotlin.NoWhenBranchMatchedException();
	}
}

package unnamed;

/** Kotlin's precondition failures. */
public final class Checks {
	/** requireNotNull's failure: an IllegalArgumentException with the message. */
	public static void fail(String message) {
		throw new IllegalArgumentException(message);
	}
}

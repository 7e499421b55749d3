package unnamed;

/** Process-wide session flags: resetPending is set while a session reset is under way. */
public final class SessionFlags {
	public static boolean resetPending;
}

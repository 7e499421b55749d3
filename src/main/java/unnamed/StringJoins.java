package unnamed;

/** Joins a number between a text before it and one after it. */
public final class StringJoins {
	public static String around(int value, String before, String after) {
		return before + value + after;
	}
}

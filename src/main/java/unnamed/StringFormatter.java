package unnamed;

/** The compiled Kotlin data classes' helpers: a long's hash code and string concatenation. */
public final class StringFormatter {
	public static int hashLong(long value) {
		return Long.hashCode(value);
	}

	public static String concat(String... parts) {
		return String.join("", parts);
	}

	public static String join(Object... parts) {
		StringBuilder builder = new StringBuilder();
		for (Object part : parts) builder.append(part);
		return builder.toString();
	}
}

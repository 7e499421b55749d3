package unnamed;

/** Appends two texts to a builder and returns the whole text. */
public final class StringBuilders {
	public static String appendAndClose(StringBuilder builder, String first, String second) {
		return builder.append(first).append(second).toString();
	}
}

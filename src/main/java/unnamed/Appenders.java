package unnamed;

/** Appends a separator and then a number, as a version's parts are joined. */
public final class Appenders {
	public static void appendPart(StringBuilder builder, Character separator, int value) {
		builder.append(separator).append(value);
	}
}

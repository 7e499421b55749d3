package unnamed;

/** Kotlin's string templates, as the compiled code concatenates. */
public final class Strings {
	public static String concat(String text, int value) {
		return text + value;
	}

	/** [prefix][value][suffix]. */
	public static String join(int value, String prefix, String suffix) {
		return prefix + value + suffix;
	}

	public static String concat(String first, String second, String third) {
		return first + second + third;
	}
}

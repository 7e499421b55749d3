package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's string functions. */
public final class TextUtil {
	/** isNullOrBlank. */
	public static boolean isBlank(String text) {
		return text == null || StringsKt.isBlank(text);
	}

	/** split$default: the mask (6) leaves ignoreCase and limit at their defaults. */
	public static List<String> split(CharSequence text, char[] delimiters, int defaults) {
		return StringsKt.split(text, delimiters, false, 0);
	}

	/** StringBuilder.append(vararg String) of two strings. */
	public static StringBuilder appendPair(StringBuilder builder, String first, String second) {
		return builder.append(first).append(second);
	}
}

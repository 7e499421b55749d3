package unnamed;

import kotlin.text.StringsKt;

/** Whether kotlin.text reads a text as a double. */
public final class DoubleFormat {
	public static boolean isValid(String text) {
		return StringsKt.toDoubleOrNull(text) != null;
	}
}

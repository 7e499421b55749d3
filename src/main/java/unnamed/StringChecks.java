package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's isBlank. */
public final class StringChecks {
	public static boolean isBlank(CharSequence text) {
		return StringsKt.isBlank(text);
	}
}

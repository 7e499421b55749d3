package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's toLongOrNull. */
public final class NumberParsing {
	public static Long toLongOrNull(String text) {
		return StringsKt.toLongOrNull(text);
	}
}

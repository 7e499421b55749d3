/*
 * Builds the text of a JSON decoding error: truncate shortens the input around an offset, and
 * format joins the offset, message, path, hint and input, leaving out each part that is null.
 */
package unnamed;

import kotlinx.serialization.json.internal.JsonExceptionsKt;

/** kotlinx.serialization.json's decoding-error texts: the input shortened around an offset, and the message. */
public final class JsonErrors {
	public static CharSequence truncate(int offset, String input) {
		return JsonExceptionsKt.minify(input, offset);
	}

	public static String format(int offset, String message, String path, String hint, String input) {
		// A negative offset drops the prefix: offset 5 with message "x" gives "Unexpected JSON
		// token at offset 5: x", while offset -1 gives just "x".
		StringBuilder text = new StringBuilder(offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + message : message);
		if (path != null) {
			text.append(" at path: ").append(path);
		}
		if (hint != null) {
			text.append('\n').append(hint);
		}
		if (input != null) {
			text.append("\nJSON input: ").append(input);
		}
		return text.toString();
	}
}

package unnamed;

import kotlinx.serialization.SerializationException;

/** kotlinx.serialization.json's decoding failure, made from a message and a cause. */
public final class JsonDecodingException extends SerializationException {
	public JsonDecodingException(String message, Throwable cause) {
		super(message, cause);
	}
}

/*
 * Gives Java callers kotlinx.serialization.json's asJsonDecoder and asJsonEncoder, each of which
 * returns the given decoder or encoder as its JSON type.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElementSerializersKt;
import kotlinx.serialization.json.JsonEncoder;

/** kotlinx.serialization.json's checks that a decoder or encoder is the JSON one. */
public final class JsonSupport {
	/**
	 * The library call fails when the decoder belongs to another format, so a JSON-only serializer
	 * stops here.
	 */
	public static JsonDecoder asJsonDecoder(Decoder decoder) {
		return JsonElementSerializersKt.asJsonDecoder(decoder);
	}

	public static JsonEncoder asJsonEncoder(Encoder encoder) {
		return JsonElementSerializersKt.asJsonEncoder(encoder);
	}
}

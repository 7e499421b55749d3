/*
 * Serializes JSON literals in both directions. Decoding reads a whole JSON element and accepts
 * only a literal, throwing a decoding error for anything else. Encoding picks the narrowest form
 * that fits the literal's text. Quoted literals and inline-typed literals are written as strings.
 * Otherwise it tries signed long, then unsigned long, then double, then true or false, and falls
 * back to a plain string.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonLiteral;

public final class JsonLiteralSerializer implements KSerializer<Object> {
   public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
   /**
    * Described as a primitive string kind under the JsonLiteral serial name.
    */
   public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      JsonDecoder jsonDecoder = JsonSupport.asJsonDecoder(decoder);
      JsonElement element = jsonDecoder.decodeJsonElement();
      if (!(element instanceof JsonLiteral)) {
         String message = "Unexpected JSON element, expected JsonLiteral, had " + ClassRefs.kotlinClass(element.getClass());
         // The element text is attached to the error only when the Json configuration asks for
         // debug info in exceptions; otherwise the input passed is null. The offset given is -1.
         String input = jsonDecoder.getJson().getConfiguration().getExceptionsWithDebugInfo() ? JsonErrors.truncate(-1, element.toString()).toString() : null;
         throw new JsonDecodingException(JsonErrors.format(-1, message, null, null, input), null);
      }
      return (JsonLiteral) element;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      JsonLiteral literal = (JsonLiteral) value;
      literal.getClass();
      String content = literal.getContent();
      JsonSupport.asJsonEncoder(encoder);
      // Quoted literals keep their text as a string even when it looks like a number, so "42" in
      // quotes stays a string.
      if (literal.isString()) {
         encoder.encodeString(content);
         return;
      }
      // A literal coerced to an inline type is written through that type's inline encoder as its
      // raw text.
      SerialDescriptor inlineDescriptor = literal.getCoerceToInlineType$org_jetbrains_kotlinx_kotlinx_serialization_json();
      if (inlineDescriptor != null) {
         encoder.encodeInline(inlineDescriptor).encodeString(content);
         return;
      }
      // Order matters here. Signed long is tried before unsigned, so 5 encodes as a long, and only
      // values above Long.MAX_VALUE, such as 18446744073709551615, reach the unsigned branch.
      Number longValue = StringsKt.toLongOrNull(content);
      if (longValue != null) {
         encoder.encodeLong(longValue.longValue());
         return;
      }
      UnsignedLong unsignedValue = UnsignedNumbers.toULongOrNull(content);
      if (unsignedValue != null) {
         long data = unsignedValue.value;
         // Writes through the unsigned-long inline descriptor, passing the stored 64-bit pattern
         // as a long.
         encoder.encodeInline(UnsignedLongSerializer.descriptor).encodeLong(data);
         return;
      }
      Boolean booleanValue = null;
      Number doubleValue;
      try {
         if (StringsKt.toDoubleOrNull(content) != null) {
            doubleValue = Double.parseDouble(content);
         } else {
            doubleValue = null;
         }
      } catch (NumberFormatException e) {
         doubleValue = null;
      }
      if (doubleValue != null) {
         encoder.encodeDouble(doubleValue.doubleValue());
      } else {
         // Only the exact lowercase words become booleans. True with a capital letter falls
         // through and is written as a string.
         if (content.equals("true")) {
            booleanValue = Boolean.TRUE;
         } else if (content.equals("false")) {
            booleanValue = Boolean.FALSE;
         }
         if (booleanValue != null) {
            encoder.encodeBoolean(booleanValue);
         } else {
            encoder.encodeString(content);
         }
      }
   }
}

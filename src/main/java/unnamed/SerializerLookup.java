/*
 * Looks up a class's serializer through serializerOrNull; kind 8 wraps a found serializer as
 * nullable.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** kotlinx.serialization's serializer-cache factories: kind 7 finds a class's serializer, kind 8 its nullable form. */
public final class SerializerLookup implements Function1<KClass<?>, KSerializer<?>> {
	public final byte kind;

	public SerializerLookup(byte kind) {
		this.kind = kind;
	}

	@Override
	public KSerializer<?> invoke(KClass<?> key) {
		KSerializer<?> serializer = SerializersKt.serializerOrNull(key);
		// A missing serializer stays null even for kind 8, and any kind other than 8 returns the
		// plain lookup.
		return kind == 8 && serializer != null ? BuiltinSerializersKt.getNullable(serializer) : serializer;
	}
}

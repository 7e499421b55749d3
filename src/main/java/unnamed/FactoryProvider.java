/*
 * Builds a serializer for a generic class from the serializers of its type arguments, for the
 * parametrized serializer cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

/** kotlinx.serialization's parametrized-cache factories: kind 22 builds a generic class's serializer, kind 23 its nullable form. */
public final class FactoryProvider implements Function2<KClass<?>, List<KType>, KSerializer<?>> {
	public final byte kind;

	public FactoryProvider(byte kind) {
		this.kind = kind;
	}

	@Override
	public KSerializer<?> invoke(KClass<?> key, List<KType> types) {
		List<KSerializer<?>> arguments = new ArrayList<>();
		for (KType type : types) {
			// Type arguments resolve in order, so their serializers line up with the class's type
			// parameters.
			arguments.add(SerializersKt.serializer(type));
		}
		// Only kind 23 asks for the nullable form.
		return SerializersKt.serializer(key, arguments, kind == 23);
	}
}

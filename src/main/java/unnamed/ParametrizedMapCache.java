/*
 * Caches serializers per class and type-argument list, running the factory once per new key and
 * remembering null results too.
 */
package unnamed;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's ConcurrentHashMapParametrizedCache: serializers per class and type arguments in a map. */
public final class ParametrizedMapCache implements CodecFactory {
	/**
	 * Optional wraps each result because ConcurrentHashMap rejects null values.
	 */
	private final ConcurrentHashMap<Pair<KClass<?>, List<KType>>, Optional<KSerializer<?>>> entries = new ConcurrentHashMap<>();
	private final Function2<KClass<?>, List<KType>, KSerializer<?>> factory;

	public ParametrizedMapCache(Function2<KClass<?>, List<KType>, KSerializer<?>> factory) {
		this.factory = factory;
	}

	@Override
	public KSerializer<?> get(KClass<?> key, List<KType> types) {
		// A repeated call with an equal class and an equal type list finds the same Pair key and
		// skips the factory.
		return entries.computeIfAbsent(new Pair<>(key, types), k -> Optional.ofNullable(factory.invoke(key, types))).orElse(null);
	}
}

/*
 * Caches one serializer per class, building it with the factory on first lookup and reusing it
 * afterwards.
 */
package unnamed;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's ConcurrentHashMapCache: serializers per class in a map. */
public final class DefaultCodec implements Codec {
	/**
	 * Optional lets a missing serializer be cached, since ConcurrentHashMap rejects null values; a
	 * class without a serializer is not looked up again.
	 */
	private final ConcurrentHashMap<KClass<?>, Optional<KSerializer<?>>> entries = new ConcurrentHashMap<>();
	private final Function1<KClass<?>, KSerializer<?>> factory;

	public DefaultCodec(Function1<KClass<?>, KSerializer<?>> factory) {
		this.factory = factory;
	}

	@Override
	public KSerializer<?> get(KClass<?> key) {
		return entries.computeIfAbsent(key, k -> Optional.ofNullable(factory.invoke(k))).orElse(null);
	}
}

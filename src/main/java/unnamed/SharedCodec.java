/*
 * Caches kotlinx.serialization serializers per Java class through a ClassValue, in one of two
 * modes fixed by the constructor. A plain factory gives each class an Optional holding its one
 * serializer. A parametrized factory gives each class a concurrent map from type-argument lists to
 * Optional serializers, filled on first lookup.
 */
package unnamed;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's ClassValueCache and ClassValueParametrizedCache: serializers kept on the class itself. */
public final class SharedCodec implements Codec, CodecFactory {
	private final Function1<KClass<?>, KSerializer<?>> factory;
	private final Function2<KClass<?>, List<KType>, KSerializer<?>> parametrizedFactory;
	/**
	 * An empty Optional records that the factory returned null, so a missing serializer is cached
	 * too and the factory is not asked again.
	 */
	private final ClassValue<Object> entries = new ClassValue<>() {
		@Override
		protected Object computeValue(Class<?> type) {
			return factory != null ? Optional.ofNullable(factory.invoke(JvmClassMappingKt.getKotlinClass(type))) : new ConcurrentHashMap<List<KType>, Optional<KSerializer<?>>>();
		}
	};

	public SharedCodec(Function1<KClass<?>, KSerializer<?>> factory) {
		this.factory = factory;
		this.parametrizedFactory = null;
	}

	public SharedCodec(Function2<KClass<?>, List<KType>, KSerializer<?>> parametrizedFactory) {
		this.factory = null;
		this.parametrizedFactory = parametrizedFactory;
	}

	/**
	 * Only valid on an instance built with the single-argument factory; otherwise the cast meets a
	 * map.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public KSerializer<?> get(KClass<?> key) {
		return ((Optional<KSerializer<?>>) entries.get(JvmClassMappingKt.getJavaClass(key))).orElse(null);
	}

	@Override
	@SuppressWarnings("unchecked")
	public KSerializer<?> get(KClass<?> key, List<KType> types) {
		ConcurrentHashMap<List<KType>, Optional<KSerializer<?>>> byTypes = (ConcurrentHashMap<List<KType>, Optional<KSerializer<?>>>) entries.get(JvmClassMappingKt.getJavaClass(key));
		// computeIfAbsent asks the parametrized factory once for each distinct list of type
		// arguments of the class.
		return byTypes.computeIfAbsent(types, t -> Optional.ofNullable(parametrizedFactory.invoke(key, t))).orElse(null);
	}
}

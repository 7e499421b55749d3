package unnamed;

import java.util.List;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's ParametrizedSerializerCache: a generic class's serializer for its type arguments. */
public interface CodecFactory {
	KSerializer<?> get(KClass<?> key, List<KType> types);
}

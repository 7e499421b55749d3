package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's SerializerCache: a class's serializer, looked up once. */
public interface Codec {
	KSerializer<?> get(KClass<?> key);
}

package unnamed;

import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's KSerializer under the callers' name. */
public interface Serializer extends KSerializer<Object> {
}

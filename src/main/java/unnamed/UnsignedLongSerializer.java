/*
 * Holds the descriptor of kotlinx.serialization's built-in ULong serializer, fetched once when the
 * class loads.
 */
package unnamed;

import kotlin.ULong;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

/** kotlinx.serialization's ULong serializer's descriptor. */
public final class UnsignedLongSerializer {
	public static final SerialDescriptor descriptor = BuiltinSerializersKt.serializer(ULong.Companion).getDescriptor();
}

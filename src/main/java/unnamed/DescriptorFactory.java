package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** kotlinx.serialization's PrimitiveSerialDescriptor. */
public final class DescriptorFactory {
	public static GeneratedDescriptor primitiveDescriptor(String serialName, PrimitiveKind kind) {
		return new GeneratedDescriptor(SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, kind));
	}
}

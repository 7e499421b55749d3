package unnamed;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.CachedNames;

/** kotlinx.serialization's CachedNames (a published internal): a descriptor that keeps its element names. */
public final class NamedElementsProvider {
	public static boolean isProvider(SerialDescriptor descriptor) {
		return descriptor instanceof CachedNames;
	}

	public static Set<String> elementNames(SerialDescriptor descriptor) {
		return ((CachedNames) descriptor).getSerialNames();
	}
}

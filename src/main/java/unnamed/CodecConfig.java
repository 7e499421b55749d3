package unnamed;

/** kotlinx.serialization's JVM cache switch (useClassValue): ClassValue-based caches where the runtime has ClassValue. */
public final class CodecConfig {
	public static final boolean useShared = hasClassValue();

	private static boolean hasClassValue() {
		try {
			Class.forName("java.lang.ClassValue");
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}

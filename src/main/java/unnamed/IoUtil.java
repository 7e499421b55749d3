package unnamed;

import java.io.Closeable;

/** okhttp's closeQuietly. */
public final class IoUtil {
	public static void closeQuietly(Closeable closeable) {
		okhttp3.internal._UtilCommonKt.closeQuietly(closeable);
	}
}

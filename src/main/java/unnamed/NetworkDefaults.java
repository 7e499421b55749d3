package unnamed;

import android.net.NetworkCapabilities;

/** androidx.work's capabilities that a new NetworkRequest.Builder starts with. */
public final class NetworkDefaults {
	public static final int[] DEFAULT_CAPABILITIES = {NetworkCapabilities.NET_CAPABILITY_INTERNET,
			NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED};
}

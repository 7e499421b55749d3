package unnamed;

import android.net.NetworkRequest;

/** androidx.work's NetworkRequestCompat: the NetworkRequest a work constraint carries. */
public final class NetworkRequestWrapper {
	public static final String TAG = "WM-NetworkRequestCompat";
	public final NetworkRequest request;

	public NetworkRequestWrapper(NetworkRequest request) {
		this.request = request;
	}
}

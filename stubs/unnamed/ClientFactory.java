// Stand-in for the server SDK's HTTP client factory: an okhttp client built on the given options.
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ClientFactory {
	public OkHttpClient create(HttpOptions options) {
		return new OkHttpClient.Builder()
			.followRedirects(options.followRedirects)
			.callTimeout(options.requestTimeout, TimeUnit.MILLISECONDS)
			.connectTimeout(options.connectTimeout, TimeUnit.MILLISECONDS)
			.readTimeout(options.socketTimeout, TimeUnit.MILLISECONDS)
			.build();
	}
}

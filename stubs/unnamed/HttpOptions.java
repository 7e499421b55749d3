// Stand-in for the server SDK's HTTP client options: redirects, timeouts in milliseconds (0: none)
// and the socket reconnect policy.
package unnamed;

public final class HttpOptions {
	public final boolean followRedirects;
	public final long requestTimeout;
	public final long connectTimeout;
	public final long socketTimeout;
	public final ClientConfig config;

	public HttpOptions(boolean followRedirects, long requestTimeout, long connectTimeout, long socketTimeout, ClientConfig config) {
		this.followRedirects = followRedirects;
		this.requestTimeout = requestTimeout;
		this.connectTimeout = connectTimeout;
		this.socketTimeout = socketTimeout;
		this.config = config;
	}
}

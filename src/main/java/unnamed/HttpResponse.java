package unnamed;

import okhttp3.Response;

/** okhttp's Response, as its callback gets it. */
public final class HttpResponse {
	public final Response response;

	public HttpResponse(Response response) {
		this.response = response;
	}
}

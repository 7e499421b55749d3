package unnamed;

import okhttp3.Call;

/** okhttp's Call, as its callback gets it. */
public final class HttpCall {
	public final Call call;

	public HttpCall(Call call) {
		this.call = call;
	}
}

package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** okhttp's Callback, handing the call and response on in the callers' types. */
public interface HttpCallback extends Callback {
	void onResponse(HttpCall call, HttpResponse response);

	void onFailure(HttpCall call, IOException exception);

	@Override
	default void onResponse(Call call, Response response) {
		onResponse(new HttpCall(call), new HttpResponse(response));
	}

	@Override
	default void onFailure(Call call, IOException exception) {
		onFailure(new HttpCall(call), exception);
	}
}

/*
 * Bridges an OkHttp callback to a pending result: a response resumes it and a failure fails it
 * with the IOException wrapped. The type byte only picks which cancel handler is attached on
 * resume; both types handle failure the same way.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallbackAdapter implements Callback {
    public final byte type;
    public final PendingResult callback;

    public ResponseCallbackAdapter(PendingResult result, byte b) {
        this.type = b;
        this.callback = result;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0:
                // Type 0 resumes with the primary cancel handler and any other type with the
                // alternate one.
                this.callback.resume(response, CancelHandlers.ON_CANCEL);
                break;
            default:
                this.callback.resume(response, CancelHandlers.ON_CANCEL_ALT);
                break;
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        switch (this.type) {
            case 0:
                this.callback.fail(new FailureResult(exception));
                break;
            default:
                this.callback.fail(new FailureResult(exception));
                break;
        }
    }
}

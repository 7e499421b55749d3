/*
 * Callback with a completion signal and coded events, each carrying an integer code and a
 * serializable value.
 */
package unnamed;

import java.io.Serializable;

public interface ResultCallback {
    void onComplete();

    void onEvent(int code, Serializable value);
}

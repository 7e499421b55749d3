package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Reader;

/** An HTTP/2 connection: okhttp's handler of the frames read for it, closed with a code for itself and one for its streams. */
public interface Http2Session extends Http2Reader.Handler {
	void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause);
}

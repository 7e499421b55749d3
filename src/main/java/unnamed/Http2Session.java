package unnamed;

import java.io.IOException;

/** An HTTP/2 connection, closed with a code for itself and one for its streams. */
public interface Http2Session {
	void close(StreamErrorCode connectionCode, StreamErrorCode streamCode, IOException cause);
}

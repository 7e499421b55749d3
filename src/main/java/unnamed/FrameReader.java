package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.internal.http2.Http2Reader;
import okio.BufferedSource;

/**
 * okhttp's Http2Reader. Its loop (ApiRouteDispatcher kind 0) passes itself as the handler; the
 * frames go to the loop's session.
 */
public final class FrameReader implements Closeable {
	public final Http2Reader reader;

	public FrameReader(BufferedSource source, boolean client) {
		this.reader = new Http2Reader(source, client);
	}

	public boolean nextFrame(boolean requireSettings, Object handler) throws IOException {
		Object session = handler instanceof ApiRouteDispatcher ? ((ApiRouteDispatcher) handler).first : handler;
		return reader.nextFrame(requireSettings, (Http2Reader.Handler) session);
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}
}

/*
 * Tests ApiRouteDispatcher as the loop that reads HTTP/2 frames into a session. Each test writes
 * server frames with okhttp's Http2Writer into an okio Buffer, wraps them in a FrameReader and
 * runs the dispatcher once over a recording Session. Session keeps only settings and ping frames
 * as strings and stores the codes and cause it is closed with. With a settings frame first, both
 * frames arrive and the end of input closes the session with no cause. Without one, nothing is
 * delivered and the connection closes as a protocol error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.Settings;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.junit.Test;

/** ApiRouteDispatcher kind 0: okhttp's HTTP/2 frame reading loop over a session. */
public class Http2FrameTest {
	/** A session that notes the frames it gets and how it was closed. */
	static final class Session implements Http2Session {
		final List<String> frames = new ArrayList<>();
		ErrorCode connectionCode;
		ErrorCode streamCode;
		IOException cause;

		public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
			this.connectionCode = connectionCode;
			this.streamCode = streamCode;
			this.cause = cause;
		}

		public void settings(boolean clearPrevious, Settings settings) {
			// Records only the initial window size, which is enough to tell which settings frame
			// arrived.
			frames.add("settings " + settings.getInitialWindowSize());
		}

		public void ping(boolean ack, int payload1, int payload2) {
			frames.add("ping " + payload1 + " " + payload2);
		}

		public void data(boolean inFinished, int streamId, BufferedSource source, int length) {
		}

		public void headers(boolean inFinished, int streamId, int associatedStreamId, List<Header> headers) {
		}

		public void rstStream(int streamId, ErrorCode errorCode) {
		}

		public void ackSettings() {
		}

		public void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData) {
		}

		public void windowUpdate(int streamId, long windowSizeIncrement) {
		}

		public void priority(int streamId, int streamDependency, int weight, boolean exclusive) {
		}

		public void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) {
		}

		public void alternateService(int streamId, String origin, ByteString protocol, String host, int port, long maxAge) {
		}
	}

	private static Buffer serverFrames(boolean withSettings) throws IOException {
		Buffer bytes = new Buffer();
		// The false marks the writer as the server side.
		Http2Writer writer = new Http2Writer(bytes, false);
		if (withSettings) {
			// Sets the initial window size to 40000, which is recorded as "settings 40000".
			writer.settings(new Settings().set(Settings.INITIAL_WINDOW_SIZE, 40000));
		}
		// A non-ack ping with payloads 3 and 4.
		writer.ping(false, 3, 4);
		return bytes;
	}

	@Test
	public void framesReachTheSessionAndACleanEndClosesIt() throws IOException {
		Session session = new Session();
		// invoke runs the read loop to the end of the buffer before returning.
		new ApiRouteDispatcher(session, new FrameReader(serverFrames(true), true)).invoke();
		assertEquals(List.of("settings 40000", "ping 3 4"), session.frames);
		assertEquals(ErrorCode.NO_ERROR, session.connectionCode);
		// A clean end closes the connection with NO_ERROR and the streams with CANCEL.
		assertEquals(ErrorCode.CANCEL, session.streamCode);
		assertNull(session.cause);
	}

	@Test
	public void aMissingSettingsPrefaceIsAProtocolError() throws IOException {
		Session session = new Session();
		new ApiRouteDispatcher(session, new FrameReader(serverFrames(false), true)).invoke();
		// The ping after the missing settings frame is never delivered either.
		assertEquals(List.of(), session.frames);
		assertEquals(ErrorCode.PROTOCOL_ERROR, session.connectionCode);
		assertNotNull(session.cause);
	}
}

package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Reads the HTTP/2 frames of a connection and hands each to a handler. */
public interface FrameReader extends Closeable {
	boolean nextFrame(boolean requireSettings, Object handler) throws IOException;
}

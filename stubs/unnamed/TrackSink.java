// Stand-in for media3's TrackOutput: receives a track's format, sample bytes and sample metadata.
package unnamed;

import java.io.IOException;

public interface TrackSink {
	void format(MediaFormat format);

	/** Reads up to length bytes of sample data from the input; -1 at its end where allowEnd. */
	int sampleData(InputSource input, int length, boolean allowEnd) throws IOException;

	void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}

// Stand-in for media3's Extractor: reads a container's bytes into tracks.
package unnamed;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor {
	boolean sniff(InputSource input) throws IOException;

	void init(ExtractorSink sink);

	int read(InputSource input, PositionHolder holder) throws IOException;

	void seek(long offset, long timeUs);

	void release();

	StreamExtractor getDelegate();

	List getSniffFailures();
}

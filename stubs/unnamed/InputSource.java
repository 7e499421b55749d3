// Stand-in for media3's ExtractorInput: the bytes an extractor reads.
package unnamed;

import java.io.IOException;

public interface InputSource {
	int read(byte[] target, int offset, int length) throws IOException;
}

// Stand-in for media3's DefaultExtractorInput, over bytes in memory: reads, and peeks ahead without consuming.
package unnamed;

import java.io.EOFException;

public final class DefaultInputSource implements InputSource {
	public final byte[] data;
	public int position;
	public int peekPosition;

	public DefaultInputSource(byte[] data) {
		this.data = data;
	}

	@Override
	public int read(byte[] target, int offset, int length) {
		if (position == data.length) {
			return -1;
		}
		int count = Math.min(length, data.length - position);
		System.arraycopy(data, position, target, offset, count);
		position += count;
		peekPosition = position;
		return count;
	}

	/** Copies the next length bytes after those already peeked. At the end of input returns false where allowed, else throws. */
	public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
		if (peekPosition + length > data.length) {
			if (allowEndOfInput && peekPosition == data.length) {
				return false;
			}
			throw new EOFException();
		}
		System.arraycopy(data, peekPosition, target, offset, length);
		peekPosition += length;
		return true;
	}
}

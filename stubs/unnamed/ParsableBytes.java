// Stand-in for media3's ParsableByteArray: a byte array read from a position.
package unnamed;

public final class ParsableBytes {
	public final byte[] data;
	public int position;

	public ParsableBytes(int length) {
		this.data = new byte[length];
	}

	public int readUnsignedShort() {
		int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
		position += 2;
		return value;
	}
}

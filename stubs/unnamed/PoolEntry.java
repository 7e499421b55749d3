// Stand-in for media3's DecoderOutputBuffer: a pooled decoder output, cleared and given back when done.
package unnamed;

public abstract class PoolEntry {
	public int sequence;
	public long timestamp;
	public int size;
	public boolean dirty;

	public abstract void reset();

	public abstract void recycle();
}

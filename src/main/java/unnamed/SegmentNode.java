package unnamed;

/** kotlinx.coroutines' channel segment: a segment of a channel, linked to the one before it. */
public class SegmentNode extends Segment {
	/** Where a segment holds its next link, for UnsafeHolder's atomic reads and swaps. */
	public static final long NEXT_OFFSET;
	public final SegmentNode previous;
	public final Object channel;
	public final int pointers;

	static {
		try {
			NEXT_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(Segment.class.getDeclaredField("next"));
		} catch (NoSuchFieldException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public SegmentNode(long id, SegmentNode previous, Object channel, int pointers) {
		super(id);
		this.previous = previous;
		this.channel = channel;
		this.pointers = pointers;
	}
}

package unnamed;

/** kotlinx.coroutines' channel segment constants: the null segment that starts a channel's lists. */
public final class ChannelSegments {
	public static final SegmentNode EMPTY_SEGMENT = new SegmentNode(-1L, null, null, 0);
}

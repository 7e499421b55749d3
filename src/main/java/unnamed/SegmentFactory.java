package unnamed;

/** kotlinx.coroutines' createNewSegment function: the segment after a given one, with its id. */
public interface SegmentFactory {
	Object create(long id, Segment previous);
}

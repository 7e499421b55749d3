package unnamed;

/** kotlinx.coroutines' list segment: its id, the link to the next segment, and whether it was removed. */
public abstract class Segment {
	public final long id;
	public volatile Object next;
	public volatile boolean removed;

	public Segment(long id) {
		this.id = id;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void remove() {
		removed = true;
	}
}

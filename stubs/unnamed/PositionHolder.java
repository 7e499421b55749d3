// Stand-in for media3's PositionHolder: where an extractor asks the reader to continue.
package unnamed;

public final class PositionHolder {
	public long position;
}

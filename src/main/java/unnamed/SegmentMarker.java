package unnamed;

/** kotlinx.coroutines' internal Symbol: a named marker value. */
public final class SegmentMarker {
	public final String symbol;
	public final byte kind;

	public SegmentMarker(String symbol, byte kind) {
		this.symbol = symbol;
		this.kind = kind;
	}

	@Override
	public String toString() {
		return "<" + symbol + ">";
	}
}

package unnamed;

/** The chain's plain record: it holds one item, which assign copies from another record. */
public final class SimpleChainedValue extends ChainedValue {
	public Object item;

	public SimpleChainedValue(long value) {
		super(value);
	}

	@Override
	public void assign(ChainedValue other) {
		this.item = ((SimpleChainedValue) other).item;
	}
}

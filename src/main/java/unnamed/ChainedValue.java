/*
 * Abstract singly linked node that holds a long value and a next link; create always builds a
 * SimpleChainedValue.
 */
package unnamed;

public abstract class ChainedValue {
	public long value;
	public ChainedValue next;

	public ChainedValue(long value) {
		this.value = value;
	}

	public ChainedValue create(long value) {
		return new SimpleChainedValue(value);
	}

	public abstract void assign(ChainedValue other);
}

package unnamed;

/** A pooled object that is cleared for reuse. */
public abstract class Resettable {
	public abstract void reset();
}

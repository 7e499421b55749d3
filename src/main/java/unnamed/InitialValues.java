package unnamed;

/** The marker of a slot that holds no value yet. */
public final class InitialValues {
	public static final Object EMPTY = new Object();
}

package unnamed;

/** Guava's ImmutableList under its minified name, as ImmutableLists' builder makes it; u is the empty one. */
public final class dd4 extends ArraySeq {
	public static final dd4 u = new dd4(new Object[0]);

	public dd4(Object[] array) {
		super(array);
	}
}

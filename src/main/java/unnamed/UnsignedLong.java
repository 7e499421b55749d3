package unnamed;

/** Kotlin's ULong, boxed: value holds its bits. */
public final class UnsignedLong {
	public final long value;

	public UnsignedLong(long value) {
		this.value = value;
	}
}

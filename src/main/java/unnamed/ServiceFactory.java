package unnamed;

/** One of the service registry's factory slots, told apart by its kind (26 to 29). */
public final class ServiceFactory {
	public final byte kind;

	public ServiceFactory(byte kind) {
		this.kind = kind;
	}
}

package unnamed;

/** One of the service registry's provider slots, told apart by its kind (0 to 2). */
public final class ServiceProvider {
	public final byte kind;

	public ServiceProvider(byte kind) {
		this.kind = kind;
	}
}

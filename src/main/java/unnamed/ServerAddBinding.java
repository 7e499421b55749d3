/*
 * Holds the add-server screen's root and its address, confirm and error views as untyped
 * references.
 */
package unnamed;

/** View binding of fragment_server_add. */
public final class ServerAddBinding {
	public final Object root;
	public final Object address;
	public final Object confirm;
	public final Object error;

	public ServerAddBinding(Object root, Object address, Object confirm, Object error, byte mode) {
		this.root = root;
		this.address = address;
		this.confirm = confirm;
		this.error = error;
	}
}

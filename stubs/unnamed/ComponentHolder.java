// Stand-in for a library holder of the component that owns it (DispatchRunnable forwards to it).
package unnamed;

public final class ComponentHolder {
	public Object owner;
}

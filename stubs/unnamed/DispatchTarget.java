// Stand-in for a library component whose delegate gets the primary and secondary dispatch calls.
package unnamed;

public class DispatchTarget {
	public final Delegate delegate;

	public DispatchTarget(Delegate delegate) {
		this.delegate = delegate;
	}

	public interface Delegate {
		void dispatchPrimary();

		void dispatchSecondary();
	}
}

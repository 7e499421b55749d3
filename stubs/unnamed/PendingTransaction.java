/*
 * Unlike FragmentTransaction, commit applies at once, ignores the tag and always returns 0.
 */
package unnamed;

/** Stand-in for androidx.fragment's FragmentTransaction: a replace, optionally on the back stack. */
public final class PendingTransaction {
	private final FragmentRegistry registry;
	private int containerId;
	private BaseFragment fragment;
	private boolean addToBackStack;

	public PendingTransaction(FragmentRegistry registry) {
		this.registry = registry;
	}

	public PendingTransaction replace(int containerId, BaseFragment fragment, String tag) {
		this.containerId = containerId;
		this.fragment = fragment;
		return this;
	}

	public PendingTransaction addToBackStack(String name) {
		addToBackStack = true;
		return this;
	}

	public int commit() {
		registry.replace(containerId, fragment, addToBackStack);
		return 0;
	}
}

/*
 * Replaces one fragment per container and drives fragment lifecycles from the host; replaces made
 * before a root view exists wait for attach, and the back stack holds replaced fragments rather
 * than the transactions FragmentManager keeps.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.fragment's FragmentManager: one fragment per container, replaced by
 * PendingTransaction, with a back stack of the fragments that were replaced.
 */
public final class FragmentRegistry {
	public final HostActivity host;
	public ViewGroup root;
	private final Map<Integer, BaseFragment> shown = new LinkedHashMap<>();
	private final Map<Integer, BaseFragment> pending = new LinkedHashMap<>();
	private final ArrayDeque<Object[]> backStack = new ArrayDeque<>();

	public FragmentRegistry(HostActivity host, ViewGroup root) {
		this.host = host;
		this.root = root;
	}

	public BaseFragment findById(int containerId) {
		return shown.containsKey(containerId) ? shown.get(containerId) : pending.get(containerId);
	}

	/** Gives a child registry the view its containers are in, and runs the replaces made before. */
	void attach(ViewGroup root) {
		this.root = root;
		for (Map.Entry<Integer, BaseFragment> entry : pending.entrySet()) replace(entry.getKey(), entry.getValue(), false);
		pending.clear();
	}

	void replace(int containerId, BaseFragment fragment, boolean addToBackStack) {
		if (root == null) {
			pending.put(containerId, fragment);
			return;
		}
		BaseFragment old = shown.get(containerId);
		if (old != null) {
			remove(containerId, old);
			if (addToBackStack) backStack.push(new Object[] {containerId, old});
			else old.performDestroy();
		}
		if (fragment.host == null) fragment.performCreate(host);
		show(containerId, fragment);
	}

	/**
	 * Runs at once and reports whether anything was popped, like FragmentManager's
	 * popBackStackImmediate rather than its asynchronous popBackStack.
	 */
	public boolean popBackStack() {
		if (backStack.isEmpty()) return false;
		Object[] entry = backStack.pop();
		int containerId = (Integer) entry[0];
		BaseFragment current = shown.get(containerId);
		if (current != null) {
			remove(containerId, current);
			current.performDestroy();
		}
		show(containerId, (BaseFragment) entry[1]);
		return true;
	}

	/** With POP_BACK_STACK_INCLUSIVE (1) and no name: drops the whole back stack, as popping every entry does. */
	public void popBackStack(String name, int flags) {
		// Name and flags are ignored and every entry is dropped, whereas FragmentManager pops only
		// down to a named entry.
		for (Object[] entry : backStack) ((BaseFragment) entry[1]).performDestroy();
		backStack.clear();
	}

	private void show(int containerId, BaseFragment fragment) {
		ViewGroup container = root.getId() == containerId ? root : root.findViewById(containerId);
		shown.put(containerId, fragment);
		View view = fragment.performCreateView(container);
		if (view != null) container.addView(view);
		if (host.resumed) fragment.performResume();
	}

	private void remove(int containerId, BaseFragment fragment) {
		if (host.resumed) fragment.performPause();
		View view = fragment.getView();
		fragment.performDestroyView();
		if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
		shown.remove(containerId);
	}

	void resumeAll() {
		for (BaseFragment fragment : shown.values().toArray(new BaseFragment[0])) fragment.performResume();
	}

	void pauseAll() {
		for (BaseFragment fragment : shown.values().toArray(new BaseFragment[0])) fragment.performPause();
	}

	void destroyAll() {
		for (Map.Entry<Integer, BaseFragment> entry : shown.entrySet().toArray(new Map.Entry[0])) {
			remove(entry.getKey(), entry.getValue());
			entry.getValue().performDestroy();
		}
		for (Object[] entry : backStack) ((BaseFragment) entry[1]).performDestroy();
		backStack.clear();
	}
}

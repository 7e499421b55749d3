// Stand-in for leanback's ArrayObjectAdapter: a list of items shown by a presenter, telling its
// observers of each change.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Each change reaches observers as one plain call, where ArrayObjectAdapter reports the inserted,
 * removed or changed item ranges.
 */
public class RowsAdapter {
	public final List<Object> items = new ArrayList<>();
	public final Presenter presenter;
	private final List<Runnable> observers = new ArrayList<>();

	public RowsAdapter(Presenter presenter) {
		this.presenter = presenter;
	}

	public void add(Object item) {
		items.add(item);
		changed();
	}

	public boolean remove(Object item) {
		boolean removed = items.remove(item);
		if (removed) changed();
		return removed;
	}

	public void replaceAll(List<?> replacement) {
		items.clear();
		items.addAll(replacement);
		changed();
	}

	public int size() {
		return items.size();
	}

	public Object get(int index) {
		return items.get(index);
	}

	public void observe(Runnable observer) {
		observers.add(observer);
	}

	public void unobserve(Runnable observer) {
		observers.remove(observer);
	}

	public void changed() {
		for (Runnable observer : new ArrayList<>(observers)) observer.run();
	}
}

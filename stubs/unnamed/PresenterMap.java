// Stand-in for leanback's ClassPresenterSelector: the presenter of an item is the one added for
// the item's class or a superclass of it.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PresenterMap extends Presenter {
	private final Map<Class<?>, Presenter> presenters = new LinkedHashMap<>();

	public PresenterMap addPresenter(Class<?> type, Presenter presenter) {
		presenters.put(type, presenter);
		return this;
	}

	@Override
	public Presenter presenterFor(Object item) {
		for (Map.Entry<Class<?>, Presenter> entry : presenters.entrySet()) {
			if (entry.getKey().isInstance(item)) return entry.getValue();
		}
		throw new IllegalArgumentException("No presenter for " + item);
	}

	@Override
	public View createView(ViewGroup parent) {
		throw new UnsupportedOperationException("Pick a presenter with presenterFor");
	}

	@Override
	public void bind(View view, Object item) {
		presenterFor(item).bind(view, item);
	}
}

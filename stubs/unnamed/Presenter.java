// Stand-in for leanback's Presenter and PresenterSelector: makes the view of an item and binds the
// item to it; presenterFor picks the presenter of one item.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class Presenter {
	public abstract View createView(ViewGroup parent);

	public abstract void bind(View view, Object item);

	public Presenter presenterFor(Object item) {
		return this;
	}
}

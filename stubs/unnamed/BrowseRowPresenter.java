// Stand-in for leanback's ListRowPresenter: a row is its header's title over its items.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class BrowseRowPresenter extends Presenter {
	public BrowseRowPresenter(Object shadow) {
	}

	@Override
	public View createView(ViewGroup parent) {
		TextView title = new TextView(parent.getContext());
		title.setTextSize(18);
		title.setPadding(24, 16, 24, 4);
		return title;
	}

	@Override
	public void bind(View view, Object item) {
		((TextView) view).setText(((RowEntry) item).header.name);
	}
}

// Stand-in for leanback's RowsSupportFragment: shows each row of its adapter as a title over a
// line of cards made by the row's presenter, rebuilt when an adapter changes, and passes clicks
// and focus on to its listeners.
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

public class ItemRowsFragment extends BaseFragment {
	private RowsAdapter adapter;
	private ItemClickedListener clickListener;
	private ItemSelectedListener selectionListener;
	private LinearLayout rows;
	private final Runnable rebuild = this::rebuild;
	private final Map<RowsAdapter, Runnable> fills = new HashMap<>();

	public void setAdapter(RowsAdapter adapter) {
		if (this.adapter != null) this.adapter.unobserve(rebuild);
		this.adapter = adapter;
		adapter.observe(rebuild);
		rebuild();
	}

	public void setHeaderListener(ItemClickedListener listener) {
		clickListener = listener;
	}

	public void setSelectionListener(ItemSelectedListener listener) {
		selectionListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(inflater.getContext());
		rows = new LinearLayout(inflater.getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(rows);
		rebuild();
		return scroll;
	}

	/**
	 * Rebuilds every row view on each adapter change, where leanback binds rows through recycled
	 * grid views and item-level change notifications.
	 */
	private void rebuild() {
		if (rows == null || adapter == null) return;
		rows.removeAllViews();
		fills.forEach(RowsAdapter::unobserve);
		fills.clear();
		for (Object item : adapter.items) {
			RowEntry row = (RowEntry) item;
			View title = adapter.presenter.presenterFor(row).createView(rows);
			adapter.presenter.presenterFor(row).bind(title, row);
			rows.addView(title);
			HorizontalScrollView scroll = new HorizontalScrollView(rows.getContext());
			LinearLayout cards = new LinearLayout(rows.getContext());
			scroll.addView(cards);
			rows.addView(scroll);
			Runnable fill = () -> fill(cards, row);
			fills.put(row.adapter, fill);
			row.adapter.observe(fill);
			fill(cards, row);
		}
	}

	/**
	 * Recreates every card and puts focus back by index alone, where leanback rebinds only the
	 * changed items in place.
	 */
	private void fill(LinearLayout cards, RowEntry row) {
		View focused = cards.findFocus();
		int focusedIndex = focused == null ? -1 : cards.indexOfChild(focused);
		cards.removeAllViews();
		for (Object item : row.adapter.items) {
			Presenter presenter = row.adapter.presenter.presenterFor(item);
			View card = presenter.createView(cards);
			presenter.bind(card, item);
			card.setFocusable(true);
			card.setOnClickListener(v -> { if (clickListener != null) clickListener.onItemClicked(item, row); });
			card.setOnFocusChangeListener((v, hasFocus) -> {
				if (hasFocus && selectionListener != null) selectionListener.onItemSelected(new ItemViewHolder(v), item, new RowViewHolder((View) cards.getParent()), row);
			});
			cards.addView(card);
		}
		if (focusedIndex >= 0 && focusedIndex < cards.getChildCount()) cards.getChildAt(focusedIndex).requestFocus();
	}
}

/*
 * Every item gets a new row, created and bound, on each rebind, whereas the library's RecyclerView
 * builds holders only for rows in view and reuses them.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.recyclerview's RecyclerView: a linear list that creates and binds a row
 * for each adapter item, again whenever the adapter reports a change, and applies the item
 * decorations' offsets as row margins. {@code h} adds an item decoration.
 */
public class RecyclerView extends LinearLayout {
	private final List<ItemDecoration> decorations = new ArrayList<>();
	private Adapter adapter;

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here; the library's RecyclerView keeps this flag to skip relayouts when items change.
	 */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void h(ItemDecoration decoration) {
		decorations.add(decoration);
		rebind();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) this.adapter.list = null;
		this.adapter = adapter;
		if (adapter != null) adapter.list = this;
		rebind();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	@SuppressWarnings("unchecked")
	void rebind() {
		removeAllViews();
		if (adapter == null) return;
		for (int position = 0; position < adapter.getItemCount(); position++) {
			ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
			adapter.onBindViewHolder(holder, position);
			Rect offsets = new Rect();
			for (ItemDecoration decoration : decorations) {
				Rect outRect = new Rect();
				decoration.getItemOffsets(outRect, holder.itemView, this);
				offsets.left += outRect.left;
				offsets.top += outRect.top;
				offsets.right += outRect.right;
				offsets.bottom += outRect.bottom;
			}
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
			addView(holder.itemView, params);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		RecyclerView list;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public final void notifyDataSetChanged() {
			if (list != null) list.rebind();
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public abstract static class ItemDecoration {
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
		}
	}
}

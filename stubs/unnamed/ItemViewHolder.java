// Stand-in for leanback's Presenter.ViewHolder: holds the view of one item.
package unnamed;

import android.view.View;

public class ItemViewHolder {
	public final View view;

	public ItemViewHolder(View view) {
		this.view = view;
	}
}

// Stand-in for leanback's RowPresenter.ViewHolder: holds the view of one row.
package unnamed;

import android.view.View;

public class RowViewHolder {
	public final View view;

	public RowViewHolder(View view) {
		this.view = view;
	}
}

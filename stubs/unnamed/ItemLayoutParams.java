// Stand-in for androidx.recyclerview's RecyclerView.LayoutParams: a child's margins in a list.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Margins only, without RecyclerView's view holder and decor insets.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
	public ItemLayoutParams(int width, int height) {
		super(width, height);
	}

	public ItemLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public ItemLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public ItemLayoutParams(ViewGroup.MarginLayoutParams source) {
		super(source);
	}
}

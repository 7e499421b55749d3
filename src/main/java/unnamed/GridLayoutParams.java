/*
 * Grid item layout parameters adding a view type and a layout attribute to ItemLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends ItemLayoutParams {
    public int viewType;
    public int layoutAttr;

    public GridLayoutParams(int width, int height) {
        super(width, height);
        // Only the size constructor sets these: viewType starts at -1 and layoutAttr at 0, while
        // the other constructors leave both at Java's default of 0.
        this.viewType = -1;
        this.layoutAttr = 0;
    }

    public GridLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}

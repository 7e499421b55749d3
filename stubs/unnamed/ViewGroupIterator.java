// Stand-in for androidx.core-ktx's ViewGroup.iterator() (kind 7): the children of a ViewGroup in order; remove takes out the last one given.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterator implements Iterator<View> {
	public final ViewGroup group;
	public final byte kind;
	public int index;

	public ViewGroupIterator(ViewGroup group, byte kind) {
		this.group = group;
		this.kind = kind;
	}

	@Override
	public boolean hasNext() {
		return index < group.getChildCount();
	}

	@Override
	public View next() {
		View child = group.getChildAt(index++);
		if (child == null) {
			throw new IndexOutOfBoundsException();
		}
		return child;
	}

	@Override
	public void remove() {
		group.removeViewAt(--index);
	}
}

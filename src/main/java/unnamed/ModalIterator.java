/*
 * Picks one of three iterator behaviours by the mode byte: mapping each element of a Sequence
 * through a holder's transformer, walking a view tree depth first, or yielding the live referents
 * of weak references. The state field holds the holder, the stack of suspended parent iterators,
 * or a referent fetched ahead, depending on mode.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class ModalIterator implements Iterator, KMappedMarker {
	/**
	 * 0: mapped iteration, 1: depth-first view traversal, 2: weak reference iteration
	 */
	public final byte mode;

	/**
	 * Mode 0: the source holder, mode 1: stack of suspended iterators, mode 2: the next referent
	 */
	public Object state;
	public Iterator iterator;

	public ModalIterator(Iterator iterator, byte mode) {
		this.mode = mode;
		switch (mode) {
			case 2 -> this.iterator = iterator;
			default -> {state = new ArrayList<>(); this.iterator = iterator;}
		}
	}

	@Override public boolean hasNext() {
		switch (mode) {
			case 0 -> { return iterator.hasNext(); }
			case 1 -> { return iterator.hasNext(); }
			default -> {
				var iterator = this.iterator;
				var state = this.state;
				// A non-null state means an earlier hasNext already found a live referent, so
				// repeated calls don't advance the source.
				if (state == null) {
					while(true) {
						if (!iterator.hasNext()) return false;
						var thisValue = ((WeakReference<?>) iterator.next()).get();
						if (thisValue != null) {
							this.state = thisValue;
							return true;
						}
					}
				} else {
					return true;
				}
			}
		}
	}

	@Override public Object next() {
		switch (mode) {
			case 0 -> {
				var value = iterator.next();
				return ((NodeHolder) state).transformer.apply(value);
			}
			case 1 -> {
				var stack = (ArrayList) state;
				var value = (View) iterator.next();

				// Each view is returned before its children, so a root A with children B and C
				// yields A, B, C; only a group with children is descended into, after the current
				// iterator is pushed.
				Iterator e = value instanceof ViewGroup vg
					?new ViewGroupIterator(vg, (byte) 7)
				    :null;
				if (e != null && e.hasNext()) {
					stack.add(iterator);
					iterator = e;
				}
				else {
					// resume the nearest suspended parent that still has elements
					while (!iterator.hasNext()) {
						// With an empty stack the exhausted iterator stays current, so hasNext
						// reports false.
						if (stack.isEmpty()) break;
						iterator = (Iterator) DequeOps.last(stack);
						DequeOps.removeLast(stack);
					}
				}

				return value;
			}
			default -> {
				// Clearing state makes the next hasNext fetch again; without a prefetched value,
				// cleared references are skipped until a live one appears.
				var value = state; state = null;

				while(true) {if (value != null) return value;
					value = ((WeakReference<?>) iterator.next()).get();
				} // skip cleared references
			}
		}
	}

	@Override public void remove() {
		switch (mode) {
			case 0 -> {throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
			case 1 -> {throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
			default -> { iterator.remove(); }
		}
	}

	public ModalIterator(NodeHolder holder) {
		mode = 0;
		this.state = holder;
		iterator = ((Sequence<Object>) holder.source).iterator();
	}

}

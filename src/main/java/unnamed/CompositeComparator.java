package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's compareBy(selectors): the first selector whose values differ decides, nulls first (mode 0). */
public final class CompositeComparator implements Comparator<Object> {
	public final TimerCallback[] selectors;
	public final byte mode;

	public CompositeComparator(TimerCallback[] selectors, byte mode) {
		this.selectors = selectors;
		this.mode = mode;
	}

	@Override
	public int compare(Object first, Object second) {
		for (TimerCallback selector : selectors) {
			int result = ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}
}

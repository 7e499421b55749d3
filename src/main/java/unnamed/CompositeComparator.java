package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's compareBy(selectors): the first selector whose values differ decides, nulls first (mode 0). */
public final class CompositeComparator implements Comparator<Object> {
	public final Function1[] selectors;
	public final byte mode;

	public CompositeComparator(Function1[] selectors, byte mode) {
		this.selectors = selectors;
		this.mode = mode;
	}

	@Override
	public int compare(Object first, Object second) {
		for (Function1<Object, Object> selector : selectors) {
			int result = ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}
}

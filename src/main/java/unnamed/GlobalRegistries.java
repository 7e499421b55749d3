package unnamed;

import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Compose runtime's registry of running recomposers, Recomposer._runningRecomposers (the
 * MutableStateFlow that runningRecomposers hands out), read and swapped as OrderedLinkedSet views.
 */
public final class GlobalRegistries {
	public static final Cell entries = new Cell((MutableStateFlow<Object>) (Object) Recomposer.Companion.getRunningRecomposers());

	public static final class Cell {
		private final MutableStateFlow<Object> flow;

		Cell(MutableStateFlow<Object> flow) {
			this.flow = flow;
		}

		public Object getValue() {
			return new OrderedLinkedSet((PersistentOrderedSet<?>) flow.getValue());
		}

		public boolean compareAndSet(Object expect, Object update) {
			return flow.compareAndSet(((OrderedLinkedSet) expect).set, ((OrderedLinkedSet) update).set);
		}
	}
}

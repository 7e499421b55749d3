/*
 * Steps of running code without read observation, called in order: take the current snapshot and
 * its read observer, enter a non-observable snapshot, run the work, then restore with the
 * snapshot, previous snapshot and observer.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

/** The inlined body of Compose's Snapshot.withoutReadObservation (published internals). */
public final class SnapshotScopes {
	public static Snapshot currentSnapshot() {
		return Snapshot.Companion.getCurrentThreadSnapshot();
	}

	/**
	 * Returns the previously current snapshot, which exitNonObservable needs.
	 */
	public static Snapshot enterNonObservable(Snapshot snapshot) {
		return Snapshot.Companion.makeCurrentNonObservable(snapshot);
	}

	public static void exitNonObservable(Snapshot snapshot, Snapshot previous, Function1 observer) {
		Snapshot.Companion.restoreNonObservable(snapshot, previous, observer);
	}

	public static Function1 readObserverOf(Snapshot snapshot) {
		return snapshot.getReadObserver();
	}
}

package unnamed;

import java.util.concurrent.CompletableFuture;

/** Guava's SettableFuture as its rejection-propagating executor uses it: a future that a failure can complete. */
public final class SettableResult extends CompletableFuture<Object> {
	public boolean setException(Throwable failure) {
		return completeExceptionally(failure);
	}
}

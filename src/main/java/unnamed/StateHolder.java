/*
 * Abstract mutable state base whose subclasses all share one static AtomicReference, starting at
 * InitialValues.EMPTY.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StateHolder implements androidx.compose.runtime.MutableState<Object> {
    public static final AtomicReference state = new AtomicReference<>(InitialValues.EMPTY);
}

package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StateHolder {
    /**
     * One process-wide reference. It starts at InitialValues.EMPTY.
     */
    public static final AtomicReference state = new AtomicReference<>(InitialValues.EMPTY);
}

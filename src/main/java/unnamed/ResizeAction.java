/*
 * A deferred action that clears the scope state's dirty flag, writes the new min and max
 * constraints into that state, and then hands the state to the timer's tick callback if one is
 * set; it returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ResizeAction implements Function0<Object> {
    public final MeasureContext scope;
    public final long minConstraint;
    public final long maxConstraint;
    public final TimerHolder holder;

    public ResizeAction(MeasureContext scope, long minConstraint, long maxConstraint, TimerHolder holder) {
        this.scope = scope;
        this.minConstraint = minConstraint;
        this.maxConstraint = maxConstraint;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        MeasureContext scope = this.scope;
        scope.getState().dirty = false;
        scope.getState().minConstraint = this.minConstraint;
        scope.getState().maxConstraint = this.maxConstraint;

        // The callback sees the state only after all three fields are written. With no callback
        // set, the state is still updated.
        TickCallback callback = holder.timer.getTimer();
        if (callback != null) {
            callback.onTick(scope.getState());
        }
        return kotlin.Unit.INSTANCE;
    }
}

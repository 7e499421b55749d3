/*
 * Single-argument callback that forwards a result to a StateSink according to mode: mode 0 applies
 * a ValueHolder's value as a PRESET change, while any other mode emits the delta of an InputChange
 * and then consumes that change.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1<Object, Object> {
    public final byte bitField;
    public final StateSink timerCallback;

    public ResultHandler(StateSink sink, byte mode) {
        this.bitField = mode;
        this.timerCallback = sink;
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StateSink timerCallback = this.timerCallback;
        switch (this.bitField) {
            case 0:
                // The argument must be a ValueHolder here and an InputChange in the other modes; a
                // mismatched type fails the cast.
                timerCallback.apply(((ValueHolder) arg).value, ChangeKind.PRESET);
                return unit;
            case 1:
                {
                    InputChange change = (InputChange) arg;
                    timerCallback.emit(InputChanges.delta(change, false));
                    change.consume();
                    return unit;
                }
            default:
                {
                    InputChange change = (InputChange) arg;
                    timerCallback.emit(InputChanges.delta(change, false));
                    change.consume();
                    return unit;
                }
        }
    }
}

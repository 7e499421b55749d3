package unnamed;

import kotlin.jvm.functions.Function1;

/** A callback that sets its holder's value (kind 5: the header's controls visibility). */
public final class StateSetter implements Function1<Object, Object> {
    public final StateHolder holder;
    public final byte kind;

    public StateSetter(StateHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        holder.setValue(value);
        return kotlin.Unit.INSTANCE;
    }
}

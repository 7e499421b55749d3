package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2<Object, Object, Object> {
    public final byte bitField;
    public final ContentRenderer continuationLog;
    public final Function0<Object> mock;

    public ActionInvoker(ContentRenderer renderer, Function0<Object> content, int flags, byte mode) {
        this.bitField = mode;
        this.continuationLog = renderer;
        this.mock = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // composerArg must be a UiComposer and changedArg a non-null Integer. Its value is
        // ignored, and ChangedFlags.update(7) is passed instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.bitField) {
            case 0:
                this.continuationLog.render(this.mock, composer, ChangedFlags.update(7));
                return unit;
            default:
                this.continuationLog.render(this.mock, composer, ChangedFlags.update(7));
                return unit;
        }
    }
}

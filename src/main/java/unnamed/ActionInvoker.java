package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ActionInvoker implements TwoArgFunction {
    public final byte bitField;
    public final ContentRenderer continuationLog;
    public final NoArgFunction mock;

    public ActionInvoker(ContentRenderer renderer, NoArgFunction content, int flags, byte mode) {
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

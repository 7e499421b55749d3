/*
 * Adapts a stored content lambda into a two-argument composable callback: invoking it with a
 * Composer and a changed-flags Integer hands the content to the ContentRenderer together with a
 * fixed changed mask, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2<Object, Object, Object> {
    public final byte mode;
    public final ContentRenderer renderer;
    public final Function0<Object> content;

    public ActionInvoker(ContentRenderer renderer, Function0<Object> content, int flags, byte mode) {
        this.mode = mode;
        this.renderer = renderer;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // composerArg must be a Composer and changedArg a non-null Integer. Its value is
        // ignored, and ChangedFlags.update(7) is passed instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Every mode value reaches the same render call, so mode does not change the outcome here.
        switch (this.mode) {
            case 0:
                this.renderer.render(this.content, composer, ChangedFlags.update(7));
                return unit;
            default:
                this.renderer.render(this.content, composer, ChangedFlags.update(7));
                return unit;
        }
    }
}

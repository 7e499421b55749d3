/*
 * A two-argument Compose function that renders its ComposableContent with changed flags 0, unless
 * the Composer lets the group be skipped. Every kind runs the same code, so kind changes nothing
 * in the outcome.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2 {
    public final byte kind;

    public final ComposableContent content;

    public ComposableBlock(ComposableContent content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Composer scope = (Composer) obj;
        // obj2 is the caller's changed-flags integer, and a null or non-Integer value fails here.
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // shouldExecute gets whether the low two bits differ from 2, plus bit 0. Flags 2
                // give (false, 0), which lets the Composer skip; flags 3 give (true, 1), which
                // forces rendering.
                if (scope.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    // When skipped, skipToGroupEnd keeps the group's earlier output instead of
                    // rendering again.
                    scope.skipToGroupEnd();
                    break;
                }
            case 1:
                if (scope.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    scope.skipToGroupEnd();
                    break;
                }
            case 2:
                if (scope.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    scope.skipToGroupEnd();
                    break;
                }
            default:
                if (scope.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    this.content.render(0, scope);
                    break;
                } else {
                    scope.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}

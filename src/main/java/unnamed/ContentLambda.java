/*
 * Runs a composable content lambda as the body of a composable call, handing it the stored
 * padding; it renders only when the composer says the group must execute, and otherwise skips the
 * group.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;

/** A composable body that shows its content with the padding it was given (kind 3: the playback header's). */
public final class ContentLambda implements Function2 {
    public final ComposableLambda content;
    public final PaddingValues padding;
    public final byte kind;

    public ContentLambda(ComposableLambda content, PaddingValues padding, byte kind) {
        this.content = content;
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer scope = (Composer) composer;
        int flags = (Integer) changed;
        // Low two bits equal to 2 mean the arguments are unchanged, so the composer may skip;
        // skipToGroupEnd then keeps the slot table in step.
        if (scope.shouldExecute((flags & 3) != 2, flags & 1)) {
            content.invoke(padding, scope, 0);
        } else {
            scope.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

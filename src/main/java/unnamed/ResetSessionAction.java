/*
 * Zero-argument action that sets a FlagState to false, raises the static SessionFlags.resetPending
 * flag, restarts the SessionManager and returns Unit. Both kind branches run the same three steps.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ResetSessionAction implements Function0<Object> {
    public final byte kind;

    public final FlagState flagState;
    public final SessionManager sessionManager;

    public ResetSessionAction(FlagState flagState, SessionManager sessionManager, byte kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.flagState.update(null, Boolean.FALSE);
                // resetPending is static, so all code reading SessionFlags sees it, and it stays
                // true after this call because nothing here clears it.
                SessionFlags.resetPending = true;
                this.sessionManager.restart();
                return unit;
            default:
                this.flagState.update(null, Boolean.FALSE);
                SessionFlags.resetPending = true;
                this.sessionManager.restart();
                return unit;
        }
    }
}

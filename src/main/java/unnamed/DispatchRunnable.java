/*
 * Runnable that forwards to the delegate of the holder's owner, cast to DispatchTarget: type 0
 * calls dispatchPrimary and any other type calls dispatchSecondary.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final byte type;
    public final ComponentHolder holder;

    public DispatchRunnable(ComponentHolder holder, byte type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        byte b = this.type;
        ComponentHolder holder = this.holder;
        switch (b) {
            case 0:
                ((DispatchTarget) holder.owner).delegate.dispatchPrimary();
                break;
            default:
                ((DispatchTarget) holder.owner).delegate.dispatchSecondary();
                break;
        }
    }
}

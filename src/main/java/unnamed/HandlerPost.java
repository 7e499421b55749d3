/*
 * Releasable tied to a HandlerOwner's Handler. release hands PlatformUtil.postOrRun an
 * IndexedRunnable of kind 19 that wraps this object.
 */
package unnamed;

import android.os.Handler;

public final class HandlerPost implements Releasable {
    public EventToken pendingToken;
    public boolean released;
    public final HandlerOwner owner;
    public final EventSource source;

    public HandlerPost(HandlerOwner owner, EventSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void release() {
        Handler handler = this.owner.handler;
        // getClass throws NullPointerException when the owner has no handler, before anything is
        // posted.
        handler.getClass();
        PlatformUtil.postOrRun(handler, new IndexedRunnable(this, (byte) 19));
    }
}

/*
 * Forwards a stored context and media info to the PlaybackEventListener given to accept, and kind
 * picks which listener method receives them.
 */
package unnamed;

public final class ActionConsumer implements EventCallback {
    public final byte kind;

    public final EventContext context;
    public final MediaLoadInfo info;

    public ActionConsumer(EventContext context, MediaLoadInfo info, byte kind) {
        this.kind = kind;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 calls onMediaInfo, and every other byte value, negatives included, calls
        // onMediaInfoChanged. An argument that is not a PlaybackEventListener fails the cast.
        switch (this.kind) {
            case 0:
                ((PlaybackEventListener) obj).onMediaInfo(this.context, this.info);
                return;
            default:
                ((PlaybackEventListener) obj).onMediaInfoChanged(this.context, this.info);
                return;
        }
    }
}

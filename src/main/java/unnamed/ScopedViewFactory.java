/*
 * Passes a context and playback session token straight to ViewFactoryBase, adding nothing.
 */
package unnamed;

import android.content.Context;

public final class ScopedViewFactory extends ViewFactoryBase {
    public ScopedViewFactory(Context context, PlaybackSessionToken ptk) {
        super(context, ptk);
    }
}

// Stand-in for media3's MediaSessionService (androidx.media3.session): the Service that hosts media sessions.
package androidx.media3.session;

import android.app.Service;

public abstract class MediaSessionService extends Service {
	/** The lock over the hosted sessions. */
	public final Object r = new Object();
}

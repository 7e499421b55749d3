// Stand-in for media3's DefaultDrmSessionManager: its playback thread's handler and its pre-acquired sessions.
package unnamed;

import android.os.Handler;

import java.util.Set;

public final class HandlerOwner {
	public final Handler handler;
	public final Set<HandlerPost> references = java.util.concurrent.ConcurrentHashMap.newKeySet();

	public HandlerOwner(Handler handler) {
		this.handler = handler;
	}
}

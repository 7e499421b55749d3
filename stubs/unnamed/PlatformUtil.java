// Stand-in for media3's Util: running a task on a handler's thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PlatformUtil {
	/** Runs the task now when on the handler's thread, else posts it; false when that thread has ended. */
	public static boolean postOrRun(Handler handler, Runnable task) {
		if (!handler.getLooper().getThread().isAlive()) {
			return false;
		}
		if (handler.getLooper() == Looper.myLooper()) {
			task.run();
			return true;
		}
		return handler.post(task);
	}
}

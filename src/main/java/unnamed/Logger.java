package unnamed;

import android.util.Log;

/** androidx.work's Logger: the one instance and its minimum level, Log.INFO as WorkManager's default configuration sets it. */
public final class Logger {
	private static final Logger LOGGER = new Logger(Log.INFO);
	public final int minLevel;

	private Logger(int minLevel) {
		this.minLevel = minLevel;
	}

	public static Logger get() {
		return LOGGER;
	}
}

package unnamed;

import timber.log.Timber;

/** The app's Timber logging: TREE stands for Timber's Forest, debug for its d, info for i and log for d of a plain message. */
public final class AppLog {
	public static final AppLog TREE = new AppLog();

	public void debug(String message) {
		Timber.Forest.d(message);
	}

	public void debug(String message, Object... args) {
		Timber.Forest.d(message, args);
	}

	public void info(String message, Object... args) {
		Timber.Forest.i(message, args);
	}

	public void log(String message) {
		Timber.Forest.d(message);
	}
}

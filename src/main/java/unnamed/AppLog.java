package unnamed;

import timber.log.Timber;

/** The app's Timber logging: TREE stands for Timber's Forest, debug for its d. */
public final class AppLog {
	public static final AppLog TREE = new AppLog();

	public void debug(String message) {
		Timber.Forest.d(message);
	}
}

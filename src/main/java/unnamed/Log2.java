package unnamed;

import timber.log.Timber;

/** Timber's Forest, read as Log2.tree and as Log2.logger: each message is logged at info level. */
public final class Log2 {
    public static final Log2 tree = new Log2();
    public static final Log2 logger = tree;

    public void log(String message) {
        Timber.i(message);
    }

    public void info(String message) {
        Timber.i(message);
    }
}

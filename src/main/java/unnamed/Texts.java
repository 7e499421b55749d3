package unnamed;

import android.util.Log;

/** Outlined string helpers: a concatenation with a number, and media3's Log.w of a message and a value. */
public final class Texts {
    public static String concat(String prefix, int number) {
        return prefix + number;
    }

    public static void warn(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}

// Stand-in for media3's Util under another name; PlatformUtil is the same.
package unnamed;

public final class MediaUtil {
	/** Milliseconds to microseconds; C.TIME_UNSET stays as it is. */
	public static long msToUs(long ms) {
		return ms == -9223372036854775807L ? ms : ms * 1000;
	}

	public static long usToMs(long us) {
		return us == -9223372036854775807L ? us : us / 1000;
	}
}

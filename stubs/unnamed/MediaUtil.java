// Stand-in for media3's Util under another name; PlatformUtil is the same.
package unnamed;

public final class MediaUtil {
	public static final String INFO = PlatformUtil.INFO;
}

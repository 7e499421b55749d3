// Stand-in for media3's MimeTypes.normalizeMimeType: a few legacy audio types to their standard names.
package unnamed;

import java.util.Locale;

public final class MimeUtils {
	public static String normalize(String mimeType) {
		if (mimeType == null) {
			return null;
		}
		switch (mimeType.toLowerCase(Locale.ROOT)) {
			case "audio/x-flac":
				return "audio/flac";
			case "audio/mp3":
				return "audio/mpeg";
			case "audio/x-wav":
				return "audio/wav";
			default:
				return mimeType;
		}
	}
}

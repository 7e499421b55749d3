package unnamed;

import java.util.Map;

/** The app's display names of codec ids (and file extensions), for the codecs the server's streams carry. */
public final class CodecNames {
	private static final Map<String, String> NAMES = Map.of("h264", "H.264", "hevc", "HEVC", "ac3", "AC3", "aac", "AAC",
			"flac", "FLAC", "srt", "SRT", "subrip", "SRT", "webvtt", "WebVTT");

	/** The display name, or null for an id the table lacks. */
	public static String displayName(String codec) {
		return NAMES.get(codec);
	}
}

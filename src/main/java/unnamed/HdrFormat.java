package unnamed;

/** The HDR video formats that playback settings can override. */
public enum HdrFormat {
	HDR10, HDR10_PLUS, DOLBY_VISION, HLG
}

// Stand-in for R8's outlined helpers: media3's TrackOutput.format(builder.build()), and the data-class
// hash step and toString concatenations that Compose, accompanist and navigationevent values share.
package unnamed;

public final class FormatHelpers {
	public static void applyFormat(FormatBuilder builder, TrackSink track) {
		track.format(builder.build());
	}

	/** One step of a data class's hashCode: (hash + the float's hash) times the factor. */
	public static int mixFloat(float value, int hash, int factor) {
		return (hash + Float.hashCode(value)) * factor;
	}

	public static String appendWithSuffix(StringBuilder builder, boolean value, char suffix) {
		return builder.append(value).append(suffix).toString();
	}

	public static StringBuilder startFloatBuilder(String first, float value1, String second, float value2, String third) {
		return new StringBuilder(first).append(value1).append(second).append(value2).append(third);
	}
}

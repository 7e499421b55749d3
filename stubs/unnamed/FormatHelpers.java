// Stand-in for media3's TrackOutput.format(builder.build()).
package unnamed;

public final class FormatHelpers {
	public static void applyFormat(FormatBuilder builder, TrackSink track) {
		track.format(builder.build());
	}
}

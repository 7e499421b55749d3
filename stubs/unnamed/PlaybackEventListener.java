// Stand-in for media3's AnalyticsListener: its downstream-format-changed and upstream-discarded events.
package unnamed;

public interface PlaybackEventListener {
	void onMediaInfo(EventContext context, MediaLoadInfo info);

	void onMediaInfoChanged(EventContext context, MediaLoadInfo info);
}

// Stand-in for media3's ExtractorOutput: the tracks and seek map an extractor reports.
package unnamed;

public interface ExtractorSink {
	TrackSink track(int id, int type);

	void endTracks();

	void seekMap(UnseekableMap map);
}

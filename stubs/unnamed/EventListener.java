// Stand-in for media3's MediaSource.MediaSourceCaller: told when a source's timeline is refreshed.
package unnamed;

public interface EventListener {
	void onEvent(Event source, Timeline timeline);
}

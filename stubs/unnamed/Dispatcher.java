// Stand-in for media3's CompositeMediaSource: told when one of its child sources, by id, has a new timeline.
package unnamed;

public interface Dispatcher {
	void dispatch(Integer id, Event source, Timeline timeline);
}

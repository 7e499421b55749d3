// Stand-in for media3's ListenerSet.Event: an event sent to each listener.
package unnamed;

public interface EventCallback {
	void accept(Object listener);
}

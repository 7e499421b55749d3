// Stand-in for media3's DrmSession: released with the event dispatcher that acquired it.
package unnamed;

public interface EventToken {
	void release(EventSource source);
}

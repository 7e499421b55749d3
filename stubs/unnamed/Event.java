// Stand-in for media3's MediaSource.
package unnamed;

public interface Event {
}

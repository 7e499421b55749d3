// Stand-in for media3's DefaultTrackSelector.
package unnamed;

public final class ItemOwner {
}

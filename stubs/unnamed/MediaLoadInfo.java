// Stand-in for media3's MediaLoadData: what a media load was for.
package unnamed;

public final class MediaLoadInfo {
}

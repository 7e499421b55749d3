// Stand-in for media3's MediaMetadata.Builder, which metadata entries fill.
package unnamed;

public final class MetadataBuilder {
}

// Stand-in for media3's Format: a track's container and sample MIME types.
package unnamed;

public final class MediaFormat {
	public final String containerMimeType;
	public final String sampleMimeType;

	public MediaFormat(FormatBuilder builder) {
		this.containerMimeType = builder.containerMimeType;
		this.sampleMimeType = builder.sampleMimeType;
	}
}

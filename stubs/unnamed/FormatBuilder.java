// Stand-in for media3's Format.Builder.
package unnamed;

/**
 * Holds only the two MIME types.
 */
public final class FormatBuilder {
	public String containerMimeType;
	public String sampleMimeType;

	public MediaFormat build() {
		return new MediaFormat(this);
	}
}

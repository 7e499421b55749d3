// Stand-in for media3's Metadata.Entry: one metadata item of a stream.
package unnamed;

public interface MetadataEntry {
	MediaFormat wrappedFormat();

	byte[] wrappedBytes();

	void populate(MetadataBuilder builder);
}

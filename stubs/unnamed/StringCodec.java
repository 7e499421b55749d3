// Stand-in for the flatbuffers Utf8 codec that emoji2 bundles: its shared default instance (kind 5 is Utf8Safe).
package unnamed;

public final class StringCodec {
	public static StringCodec instance;
	public final byte kind;

	public StringCodec(byte kind) {
		this.kind = kind;
	}
}

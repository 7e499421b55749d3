// Stand-in for media3's SeekMap.Unseekable: a stream that can only be read from its start.
package unnamed;

public final class UnseekableMap {
}

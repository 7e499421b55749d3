package unnamed;

/** Guava's CharMatcher.is: matches one character (kind 0). */
public final class CharMatcher {
	public final char match;
	public final byte kind;

	public CharMatcher(char match, byte kind) {
		this.match = match;
		this.kind = kind;
	}
}

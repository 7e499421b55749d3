package unnamed;

/** Guava Splitter's strategy of splitting at each match of a CharMatcher. */
public final class MatcherNode {
	public final CharMatcher matcher;

	public MatcherNode(CharMatcher matcher) {
		this.matcher = matcher;
	}
}

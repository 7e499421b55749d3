package unnamed;

/** Guava's Splitter, built from its splitting strategy. */
public final class MatchRule {
	public final MatcherNode strategy;

	public MatchRule(MatcherNode strategy) {
		this.strategy = strategy;
	}
}

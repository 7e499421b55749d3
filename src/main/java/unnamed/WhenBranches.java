package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** What Kotlin's exhaustive when throws when no branch matches. */
public final class WhenBranches {
	public static void unreachable() {
		throw new NoWhenBranchMatchedException();
	}
}

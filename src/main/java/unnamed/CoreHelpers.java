package unnamed;

/** The pointer scope's wait for its next event, as a suspending call with an explicit continuation. */
public final class CoreHelpers {
	public static Object awaitNextEvent(PointerScope scope, PollFrame frame) {
		return scope.awaitEvent(frame);
	}
}

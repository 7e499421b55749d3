// Stand-in for leanback's TransitionListener of the browse entrance: at the end it fires the
// entrance end event (mode 0).
package unnamed;

public final class EntranceTransitionCallback {
	private final EntranceFragment fragment;

	public EntranceTransitionCallback(EntranceFragment fragment, byte mode) {
		this.fragment = fragment;
	}

	public void onTransitionEnd() {
		fragment.entranceTransition = null;
		fragment.stateMachine.fireEvent(fragment.entranceEndEvent);
	}
}

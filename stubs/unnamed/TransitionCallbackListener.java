// Stand-in for leanback's TransitionHelper listener wrapper: passes the framework transition's end
// to the leanback callback.
package unnamed;

import android.transition.Transition;

public final class TransitionCallbackListener implements Transition.TransitionListener {
	private final EntranceTransitionCallback callback;

	public TransitionCallbackListener(EntranceTransitionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		callback.onTransitionEnd();
	}

	@Override
	public void onTransitionStart(Transition transition) {
	}

	@Override
	public void onTransitionCancel(Transition transition) {
	}

	@Override
	public void onTransitionPause(Transition transition) {
	}

	@Override
	public void onTransitionResume(Transition transition) {
	}
}

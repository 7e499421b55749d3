// Stand-in for leanback's BrowseSupportFragment entrance: the transition that runs before the
// first frame, the headers and main parts told of its start, and the state machine told of its end.
package unnamed;

import android.content.Context;
import android.transition.Scene;
import android.transition.Transition;

public class EntranceFragment extends BaseFragment {
	public Transition entranceTransition;
	public Scene sceneAfterEntrance;
	public final Part headersPart = new Part();
	public final Part mainPart = new Part();
	public final StateMachine stateMachine = new StateMachine();
	public final String entranceEndEvent = "ENTRANCE_END";

	public Context getContext() {
		return host;
	}

	/** A part of the browse screen, told when the entrance transition starts. */
	public static class Part {
		public boolean transitionStarted;

		public void onTransitionStart() {
			transitionStarted = true;
		}
	}

	/** Leanback's state machine, here keeping the events fired at it. */
	public static class StateMachine {
		public final java.util.List<String> fired = new java.util.ArrayList<>();

		public void fireEvent(String event) {
			fired.add(event);
		}
	}
}

/*
 * Starts a browse fragment's entrance transition from a view's pre-draw callback. On the first
 * pre-draw with a live context and view, it inflates the entrance transition and stores it in the
 * fragment. It then attaches a completion callback and tells both the header part and the main
 * part that the transition is starting. Finally it either plays the transition into the
 * after-entrance scene or fires the end event straight into the fragment's state machine.
 */
package unnamed;

import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewTreeObserver;

import org.jellyfin.androidtv.tailcat.R;

public final class BrowseTransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final EntranceFragment fragment;
	public final View view;

	public BrowseTransitionPreDrawListener(EntranceFragment fragment, View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	// Starts the entrance transition once, right before the first draw.
	@Override
	public final boolean onPreDraw() {
		// The listener is removed before the checks, so it never runs again; without a context or
		// view, drawing just goes on and no transition starts.
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		if (fragment.getContext() != null && fragment.view != null) {
			Transition childTransition = TransitionInflater.from(fragment.getContext()).inflateTransition(R.transition.lb_browse_entrance_transition);
			fragment.entranceTransition = childTransition;

			if (childTransition != null) {
				EntranceTransitionCallback transitionListener = new EntranceTransitionCallback(fragment, (byte) 0);
				var v2Listener = new TransitionCallbackListener(transitionListener);
				childTransition.addListener(v2Listener);
			}

			fragment.headersPart.onTransitionStart();
			fragment.mainPart.onTransitionStart();

			if (fragment.entranceTransition != null) {
				TransitionManager.go(fragment.sceneAfterEntrance, fragment.entranceTransition);
			} else {
				// With no inflated transition, the end event is fired at once so the state machine
				// still sees the entrance finish.
				fragment.stateMachine.fireEvent(fragment.entranceEndEvent);
			}

			// Returning false cancels this drawing pass, so the next frame is drawn after the
			// scene change.
			return false;
		} else {
			return true;
		}
	}
}

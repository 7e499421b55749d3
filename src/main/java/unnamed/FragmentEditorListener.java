package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** Editor actions of the start screens, by mode: 0 submits the server address, 1 the sign-in. */
public final class FragmentEditorListener implements TextView.OnEditorActionListener {
	public final byte mode;
	public final BaseFragment fragment;

	public FragmentEditorListener(BaseFragment fragment, byte mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (mode == 0) ((ServerAddFragment) fragment).submit();
		else ((LoginCredentialsFragment) fragment).submitLogin();
		return true;
	}
}

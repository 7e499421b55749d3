package unnamed;

import android.view.View;

/**
 * Click listeners of the start screens, by mode: 0 opens the add-server screen, 1 the phone
 * pairing screen, 6 submits the server address, 8 submits the sign-in.
 */
public final class FragmentClickListener implements View.OnClickListener {
	public final byte mode;
	public final BaseFragment fragment;

	public FragmentClickListener(BaseFragment fragment, byte mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (mode) {
			case 0:
				Screens.open(fragment, new ServerAddFragment(), null);
				break;
			case 1:
				Screens.open(fragment, new PairingFragment(), null);
				break;
			case 6:
				((ServerAddFragment) fragment).submit();
				break;
			default:
				((LoginCredentialsFragment) fragment).submitLogin();
		}
	}
}

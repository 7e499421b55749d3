package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

/** Compose foundation's click on a smart-action menu item: sends the action's intent. */
public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
	private final RemoteAction action;

	public RemoteActionClickListener(RemoteAction action) {
		this.action = action;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		PlatformApi.sendActionIntent(action);
		return true;
	}
}

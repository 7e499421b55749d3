/*
 * Hosts fragments in a generated-id frame, forwarding resume, pause, destroy and back presses to
 * its registry.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stand-in for androidx.fragment's FragmentActivity: hosts fragments in its content frame through
 * a FragmentRegistry and keeps the activity-scoped view model store.
 */
public class HostActivity extends Activity {
	private final ViewModelStore modelStore = new ViewModelStore();
	public FragmentRegistry fragments;
	public boolean resumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout content = new FrameLayout(this);
		content.setId(android.view.View.generateViewId());
		setContentView(content);
		fragments = new FragmentRegistry(this, content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		fragments.resumeAll();
	}

	@Override
	protected void onPause() {
		resumed = false;
		fragments.pauseAll();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		fragments.destroyAll();
		if (!isChangingConfigurations()) modelStore.clear();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (!fragments.popBackStack()) super.onBackPressed();
	}

	public final ViewModelStore getModelStore() {
		return modelStore;
	}

	/**
	 * Always empty, unlike ComponentActivity's extras.
	 */
	public final CreationExtras getCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}
}

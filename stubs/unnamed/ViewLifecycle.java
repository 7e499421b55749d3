package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** Stand-in for androidx.fragment's FragmentViewLifecycleOwner: the lifecycle of a fragment's view. */
public final class ViewLifecycle implements LifecycleOwner {
	public LifecycleRegistry registry;

	public void initialize() {
		if (registry == null) registry = new LifecycleRegistry(this);
	}

	@Override
	public Lifecycle getLifecycle() {
		initialize();
		return registry;
	}
}

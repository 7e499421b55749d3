package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stand-in for androidx.fragment's Fragment: runs the lifecycle the screens use (create, create
 * view, view created, resume, pause, destroy view, destroy) inside a HostActivity, with its
 * arguments, its view lifecycle owner, its own view model store (also its view tree's) and its
 * child fragments.
 */
public class BaseFragment implements ComponentCallbacks, ViewModelStoreOwner {
	public boolean called;
	public Bundle arguments;
	public ViewLifecycle viewLifecycleOwner;
	public final ViewLifecycle lifecycleOwner = new ViewLifecycle();
	public HostActivity host;
	public View view;
	private final ViewModelStore modelStore = new ViewModelStore();
	private FragmentRegistry childRegistry;

	public void onCreate(Bundle savedInstanceState) {
		called = true;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	public void onResume() {
		called = true;
	}

	public void onPause() {
		called = true;
	}

	public void onDestroyView() {
		called = true;
	}

	public void onDestroy() {
		called = true;
	}

	final void performCreate(HostActivity activity) {
		host = activity;
		((androidx.lifecycle.LifecycleRegistry) lifecycleOwner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
		onCreate(null);
	}

	final View performCreateView(ViewGroup container) {
		viewLifecycleOwner = new ViewLifecycle();
		view = onCreateView(LayoutInflater.from(host), container, null);
		if (view != null) ViewTreeViewModelStoreOwner.setViewTreeViewModelStoreOwner(view, this);
		if (view != null && childRegistry != null) childRegistry.attach((ViewGroup) view);
		if (view != null) {
			viewLifecycleOwner.initialize();
			viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.CREATED);
			onViewCreated(view, null);
		}
		return view;
	}

	/**
	 * No onStart runs here, unlike androidx Fragment, though moving the registry to RESUMED still
	 * sends observers the start event.
	 */
	final void performResume() {
		onResume();
		if (view != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.RESUMED);
		lifecycleOwner.registry.setCurrentState(Lifecycle.State.RESUMED);
		if (childRegistry != null) childRegistry.resumeAll();
	}

	final void performPause() {
		if (childRegistry != null) childRegistry.pauseAll();
		if (view != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.STARTED);
		lifecycleOwner.registry.setCurrentState(Lifecycle.State.STARTED);
		onPause();
	}

	final void performDestroyView() {
		if (childRegistry != null) childRegistry.destroyAll();
		childRegistry = null;
		if (view != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.DESTROYED);
		onDestroyView();
		view = null;
	}

	final void performDestroy() {
		modelStore.clear();
		((androidx.lifecycle.LifecycleRegistry) lifecycleOwner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
		onDestroy();
	}

	public ViewLifecycle getViewLifecycleOwner() {
		// The owner made in performCreateView stays after a null view or destroyView, so this
		// throws only before the first view; androidx Fragment throws whenever there is no view.
		if (viewLifecycleOwner == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
		return viewLifecycleOwner;
	}

	public final View getView() {
		return view;
	}

	/** The fragments inside this fragment's view; replaces wait until the view exists. */
	public final FragmentRegistry getChildRegistry() {
		if (childRegistry == null) childRegistry = new FragmentRegistry(requireHostActivity(), (ViewGroup) view);
		return childRegistry;
	}

	public final HostActivity requireHostActivity() {
		if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
		return host;
	}

	public final Context requireContext() {
		return requireHostActivity();
	}

	public final String getString(int resId) {
		return requireContext().getString(resId);
	}

	public final ViewModelStore getModelStore() {
		return modelStore;
	}

	@Override
	public ViewModelStore getViewModelStore() {
		return modelStore;
	}

	public final CreationExtras getCreationExtras() {
		// Always empty, unlike androidx Fragment's default extras, which carry its arguments.
		return CreationExtras.Empty.INSTANCE;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onLowMemory() {
	}
}

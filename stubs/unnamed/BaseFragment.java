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
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stand-in for androidx.fragment's Fragment: runs the lifecycle the screens use (create, create
 * view, view created, resume, pause, destroy view, destroy) inside a HostActivity, with its
 * arguments, its view lifecycle owner and its own view model store.
 */
public class BaseFragment implements ComponentCallbacks {
	public boolean called;
	public Bundle arguments;
	public ViewLifecycle viewLifecycleOwner;
	public ViewLifecycle lifecycleOwner;
	public HostActivity host;
	public View view;
	private final ViewModelStore modelStore = new ViewModelStore();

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
		onCreate(null);
	}

	final View performCreateView(ViewGroup container) {
		viewLifecycleOwner = lifecycleOwner = new ViewLifecycle();
		view = onCreateView(LayoutInflater.from(host), container, null);
		if (view != null) {
			viewLifecycleOwner.initialize();
			viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.CREATED);
			onViewCreated(view, null);
		}
		return view;
	}

	final void performResume() {
		onResume();
		if (view != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.RESUMED);
	}

	final void performPause() {
		if (view != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.STARTED);
		onPause();
	}

	final void performDestroyView() {
		if (view != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.DESTROYED);
		onDestroyView();
		view = null;
	}

	final void performDestroy() {
		modelStore.clear();
		onDestroy();
	}

	public ViewLifecycle getViewLifecycleOwner() {
		if (viewLifecycleOwner == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
		return viewLifecycleOwner;
	}

	public final View getView() {
		return view;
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

	public final CreationExtras getCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onLowMemory() {
	}
}

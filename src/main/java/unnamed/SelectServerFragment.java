/*
 * Fragment for choosing a server. It inflates its layout, checks that each required child view
 * exists and binds them, then wires a stored-server list and a discovered-server list, each with
 * its own adapter and primary and secondary actions. A coroutine on the view lifecycle scope is
 * handed both adapters, while click listeners handle entering an address and the QR connect
 * button. Each resume launches a refresh on the lazily created view model, and starts the
 * background task only when it is not already active. Destroying the view drops the binding.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.jellyfin.androidtv.tailcat.R;

public final class SelectServerFragment extends BaseFragment {
	/**
	 * Built on first access with no thread synchronization, so it should be read from one thread;
	 * the factory receives this fragment.
	 */
	public final Lazy viewModel;
	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
	 */
	public FragmentSelectServerBinding binding;

	public SelectServerFragment() {
		viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ApiRouteDispatcher(this, new OwnerLambda(this, (byte) 9), (byte) 3));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false; the container only supplies layout parameters.
		View view = inflater.inflate(R.layout.fragment_select_server, container, false);
		// Each required child view is looked up; the id of the first missing one is reported.
		int id = R.id.app_version;
		TextView appVersion = (TextView) ViewLookup.findChildViewById(view, R.id.app_version);
		if (appVersion != null) {
			id = R.id.connect_tailcat_qr;
			Button connectTailcatQr = (Button) ViewLookup.findChildViewById(view, R.id.connect_tailcat_qr);
			if (connectTailcatQr != null) {
				id = R.id.discovery_none_found;
				TextView discoveryNoneFound = (TextView) ViewLookup.findChildViewById(view, R.id.discovery_none_found);
				if (discoveryNoneFound != null) {
					id = R.id.discovery_progress_indicator;
					ProgressBar discoveryProgressIndicator = (ProgressBar) ViewLookup.findChildViewById(view,
							R.id.discovery_progress_indicator);
					if (discoveryProgressIndicator != null) {
						id = R.id.discovery_servers;
						RecyclerView discoveryServers = (RecyclerView) ViewLookup.findChildViewById(view,
								R.id.discovery_servers);
						if (discoveryServers != null) {
							id = R.id.discovery_title;
							// The title view must exist but is not kept in the binding.
							if ((TextView) ViewLookup.findChildViewById(view, R.id.discovery_title) != null) {
								id = R.id.enter_server_address;
								Button enterServerAddress = (Button) ViewLookup.findChildViewById(view,
										R.id.enter_server_address);
								if (enterServerAddress != null) {
									id = R.id.notifications;
									ComposeView notifications = (ComposeView) ViewLookup.findChildViewById(view,
											R.id.notifications);
									if (notifications != null) {
										id = R.id.stored_servers;
										RecyclerView storedServers = (RecyclerView) ViewLookup.findChildViewById(view,
												R.id.stored_servers);
										if (storedServers != null) {
											id = R.id.stored_servers_title;
											TextView storedServersTitle = (TextView) ViewLookup.findChildViewById(view,
													R.id.stored_servers_title);
											if (storedServersTitle != null) {
												id = R.id.welcome_content;
												TextView welcomeContent = (TextView) ViewLookup.findChildViewById(view,
														R.id.welcome_content);
												if (welcomeContent != null) {
													id = R.id.welcome_title;
													TextView welcomeTitle = (TextView) ViewLookup.findChildViewById(view,
															R.id.welcome_title);
													if (welcomeTitle != null) {
														// The inflated root is cast to LinearLayout; any
														// other root type throws here.
														LinearLayout root = (LinearLayout) view;
														binding = new FragmentSelectServerBinding(root, appVersion,
																connectTailcatQr, discoveryNoneFound,
																discoveryProgressIndicator, discoveryServers,
																enterServerAddress, notifications, storedServers,
																storedServersTitle, welcomeContent, welcomeTitle);
														// One decoration instance is shared by both lists.
														ServerListDecoration decoration = new ServerListDecoration();
														ServerAction storedServerAction = new ServerAction(this, (byte) 0);
														ServerAction storedServerSecondaryAction = new ServerAction(this, (byte) 1);
														ServerAdapter storedServersAdapter = new ServerAdapter();
														storedServersAdapter.primaryAction = storedServerAction;
														storedServersAdapter.secondaryAction = storedServerSecondaryAction;
														// Fixed size tells RecyclerView that adapter changes
														// do not alter the list's own size.
														binding.storedServers.setHasFixedSize(true);
														binding.storedServers.h(decoration);
														binding.storedServers.setAdapter(storedServersAdapter);
														binding.discoveryServers.setHasFixedSize(true);
														binding.discoveryServers.h(decoration);
														ServerAction discoveredServerAction = new ServerAction(this, (byte) 2);
														// Unlike the other actions, the discovered list's
														// secondary action does not capture the fragment.
														StatelessAction discoveredServerSecondaryAction = new StatelessAction((byte) 3);
														ServerAdapter discoveredServersAdapter = new ServerAdapter();
														discoveredServersAdapter.primaryAction = discoveredServerAction;
														discoveredServersAdapter.secondaryAction = discoveredServerSecondaryAction;
														binding.discoveryServers.setAdapter(discoveredServersAdapter);
														ViewLifecycle lifecycle = getViewLifecycleOwner();
														// The view lifecycle is initialized before its
														// registry is read for the coroutine scope.
														lifecycle.initialize();
														// The collector runs on the view lifecycle's scope,
														// so it lives with the view rather than with the
														// fragment, and it is handed both adapters.
														CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(lifecycle.registry), null, null,
																new ServerListCollector(this, storedServersAdapter,
																		discoveredServersAdapter, null, (byte) 27), 3);
														binding.notifications.setContent(UiSupport.notificationsContent);
														binding.enterServerAddress.setOnClickListener(
																new FragmentClickListener(this, (byte) 0));
														binding.connectTailcatQr.setOnClickListener(
																new FragmentClickListener(this, (byte) 1));
														binding.appVersion.setText("jellyfin-androidtv 0.0.0-dev.1 tailcat");
														// Focus goes to the root so the screen starts with a
														// focus target.
														binding.root.requestFocus();
														return binding.root;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup fails; id then holds the first missing view, for example
		// connect_tailcat_qr when the QR button is absent.
		Failures.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	@Override
	public final void onDestroyView() {
		called = true;
		// Dropping the binding releases the references to the destroyed views.
		binding = null;
	}

	@Override
	public final void onResume() {
		called = true;
		ServerViewModel viewModel = this.getViewModel();
		viewModel.getClass();
		// A refresh is launched on the view model scope on every resume.
		CoroutineLauncher.launch(SharedSupport.viewModelScope(viewModel), null, null, new ViewModelRefreshTask(viewModel, null, (byte) 25), 3);
		ServerViewModel viewModel2 = this.getViewModel();
		// The background task is only started when it is not already active.
		if (viewModel2.backgroundState.isActive()) return;

		CoroutineScope scope = SharedSupport.viewModelScope(viewModel2);
		// The background task runs on the IO dispatcher; the active check above keeps repeated
		// resumes from starting a second one.
		CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, new ViewModelBackgroundTask(viewModel2, null, (byte) 5), 2);
	}

	public final ServerViewModel getViewModel() {
		// The first call creates the view model through the lazy factory, and the result is cast
		// to ServerViewModel.
		return (ServerViewModel) viewModel.getValue();
	}
}

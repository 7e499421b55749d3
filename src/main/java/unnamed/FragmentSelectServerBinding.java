/*
 * Holds the views of the server selection screen as final fields, each set once by the
 * constructor, so a screen reads its views straight from these fields.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_select_server. */
public final class FragmentSelectServerBinding {
	public final LinearLayout root;
	public final TextView appVersion;
	public final Button connectTailcatQr;
	public final TextView discoveryNoneFound;
	public final ProgressBar discoveryProgressIndicator;
	/**
	 * Shares its type with storedServers, so only the argument order tells the two server lists
	 * apart.
	 */
	public final RecyclerView discoveryServers;
	public final Button enterServerAddress;
	/**
	 * A ComposeView, so this one part of the otherwise plain view layout is drawn by Compose.
	 */
	public final ComposeView notifications;
	public final RecyclerView storedServers;
	public final TextView storedServersTitle;
	public final TextView welcomeContent;
	public final TextView welcomeTitle;

	/**
	 * Stores each argument as given in the field of the same name, with no null check; swapping
	 * two same-typed arguments still compiles but binds the wrong view.
	 */
	public FragmentSelectServerBinding(LinearLayout root, TextView appVersion, Button connectTailcatQr,
			TextView discoveryNoneFound, ProgressBar discoveryProgressIndicator, RecyclerView discoveryServers,
			Button enterServerAddress, ComposeView notifications, RecyclerView storedServers,
			TextView storedServersTitle, TextView welcomeContent, TextView welcomeTitle) {
		this.root = root;
		this.appVersion = appVersion;
		this.connectTailcatQr = connectTailcatQr;
		this.discoveryNoneFound = discoveryNoneFound;
		this.discoveryProgressIndicator = discoveryProgressIndicator;
		this.discoveryServers = discoveryServers;
		this.enterServerAddress = enterServerAddress;
		this.notifications = notifications;
		this.storedServers = storedServers;
		this.storedServersTitle = storedServersTitle;
		this.welcomeContent = welcomeContent;
		this.welcomeTitle = welcomeTitle;
	}
}

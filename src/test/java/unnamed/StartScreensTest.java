/*
 * Runs the server selection, server adding, sign-in and pairing screens from StartActivity against
 * a MediaServer started for each test. The server's discovery port and address go into system
 * properties before the activity starts. start() waits until server selection lists a discovered
 * server. Each test then clicks views by id, waits for the root fragment to change, and checks the
 * stored servers or the current user in UserRepository. Pairing reads the link from
 * PairingFragment's QR bitmap and posts a phone's JSON result to it over HTTP.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import androidx.compose.ui.platform.ComposeView;

import org.jellyfin.androidtv.StartActivity;
import org.jellyfin.androidtv.tailcat.R;
import org.jellyfin.server.MediaServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start screens, run from StartActivity against the media server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
	private MediaServer server;
	private ActivityController<StartActivity> controller;

	@Before
	public void setUp() {
		server = MediaServer.start(0, 0);
		// Set before any activity starts, so the app looks for discovery on this server's port and
		// gets its address under tailcat.relay.
		System.setProperty("media.discovery.port", String.valueOf(server.getDiscoveryPort()));
		System.setProperty("tailcat.relay", server.getAddress());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void start() throws InterruptedException {
		controller = Robolectric.buildActivity(StartActivity.class).setup();
		// Waits for selection to show at least one discovered server; tests click the first one.
		settle(() -> screen() instanceof SelectServerFragment && ((SelectServerFragment) screen()).binding.discoveryServers.getChildCount() > 0);
	}

	private BaseFragment screen() {
		FragmentRegistry fragments = controller.get().fragments;
		// Null when no fragment holds the root id, which makes the instanceof checks false.
		return fragments.findById(fragments.root.getId());
	}

	private View view(int id) {
		return controller.get().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * Unlike the shared Kotlin settle, this runs only tasks already due without moving the looper
	 * clock, and it throws after 8000 ms naming the current screen.
	 */
	private void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 8000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// The check comes after idling, so a state the queued tasks reach ends the wait
			// without a sleep.
			if (done.getAsBoolean()) return;
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out on " + screen());
	}

	private UserRepository users() {
		// Koin's lookup takes a KClass, hence the conversion from the Java class; there is no
		// qualifier and no parameters.
		return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(UserRepository.class), null, null);
	}

	@Test
	public void selectionListsDiscoveredServerAndAddsIt() throws Exception {
		start();
		SelectServerFragment fragment = (SelectServerFragment) screen();
		// Discovery found a server, so the none-found message is gone, and nothing is stored yet.
		assertEquals(View.GONE, fragment.binding.discoveryNoneFound.getVisibility());
		assertEquals(0, fragment.binding.storedServers.getChildCount());
		fragment.binding.discoveryServers.getChildAt(0).performClick();
		settle(() -> screen() instanceof LoginCredentialsFragment);
		// The sign-in took the add screen's place: one BACK leads to the selection.
		controller.get().onBackPressed();
		// One back press returns to selection, which now lists the stored server with its address.
		settle(() -> screen() instanceof SelectServerFragment && ((SelectServerFragment) screen()).binding.storedServers.getChildCount() == 1);
		assertTrue(((TextView) ((SelectServerFragment) screen()).binding.storedServers.getChildAt(0)).getText().toString().contains(server.getAddress()));
	}

	@Test
	public void addServerChecksTheAddressAndStoresTheServer() throws Exception {
		start();
		view(R.id.enter_server_address).performClick();
		settle(() -> screen() instanceof ServerAddFragment);
		view(R.id.confirm).performClick();
		// Confirming an empty field shows the field-empty error and stays on the screen.
		assertEquals(controller.get().getString(R.string.server_field_empty), text(R.id.error));
		((EditText) view(R.id.address)).setText("127.0.0.1:1");
		// Port 1 on loopback gives the connect error that the wait below expects.
		view(R.id.confirm).performClick();
		settle(() -> text(R.id.error).startsWith("Couldn't connect"));
		((EditText) view(R.id.address)).setText(server.getAddress());
		view(R.id.confirm).performClick();
		settle(() -> screen() instanceof LoginCredentialsFragment);
		// A repository built on the activity reads what the add screen stored.
		ServerRepository repository = new ServerRepository(controller.get());
		assertEquals(server.getAddress(), repository.storedServers().get(0).getAddress());
		// Stored across a restart of the program, and forgotten by the card's secondary action.
		controller.pause().stop().destroy();
		start();
		View card = ((SelectServerFragment) screen()).binding.storedServers.getChildAt(0);
		// The long click is the card's secondary action, which forgets the server.
		card.performLongClick();
		settle(() -> ((SelectServerFragment) screen()).binding.storedServers.getChildCount() == 0);
		assertTrue(repository.storedServers().isEmpty());
	}

	@Test
	public void serverAddressArgumentSubmitsAtOnce() throws Exception {
		start();
		Bundle arguments = new Bundle();
		arguments.putString("server_address", server.getAddress());
		// A server_address argument makes the add screen submit without a confirm click.
		Screens.open(screen(), new ServerAddFragment(), arguments);
		settle(() -> screen() instanceof LoginCredentialsFragment);
	}

	@Test
	public void signInReportsErrorsThenSignsIn() throws Exception {
		start();
		((SelectServerFragment) screen()).binding.discoveryServers.getChildAt(0).performClick();
		settle(() -> screen() instanceof LoginCredentialsFragment);
		view(R.id.confirm).performClick();
		// An empty username is reported before any request.
		assertEquals(controller.get().getString(R.string.login_username_field_empty), text(R.id.error));
		((EditText) view(R.id.username)).setText("bob");
		((EditText) view(R.id.password)).setText("alice-pass");
		// bob with alice's password must be refused.
		view(R.id.confirm).performClick();
		settle(() -> text(R.id.error).equals(controller.get().getString(R.string.login_invalid_credentials)));
		// A failed sign-in leaves no current user.
		assertNull(users().currentUser.getValue());
		((EditText) view(R.id.password)).setText("bob-pass");
		view(R.id.confirm).performClick();
		settle(() -> screen() instanceof HomeRowsFragment);
		assertEquals("bob", users().currentUser.getValue().getName());
	}

	@Test
	public void backOnTheHomeLeavesTheAppPastTheSignInScreens() throws Exception {
		start();
		Screens.openLogin(screen(), new Server("s", "S", server.getAddress()));
		((EditText) view(R.id.username)).setText("alice");
		((EditText) view(R.id.password)).setText("alice-pass");
		view(R.id.confirm).performClick();
		settle(() -> screen() instanceof HomeRowsFragment);
		controller.get().onBackPressed();
		// BACK on the home finishes the activity instead of returning to sign-in.
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void signInShowsAnUnreachableServer() throws Exception {
		start();
		// The view model is taken before sign-in opens, and its state later shows the
		// ServerUnavailable outcome.
		LoginViewModel viewModel = Screens.loginViewModel(screen());
		Screens.openLogin(screen(), new Server("gone", "Gone", "http://127.0.0.1:1"));
		((EditText) view(R.id.username)).setText("alice");
		view(R.id.confirm).performClick();
		settle(() -> viewModel.getState().getValue() instanceof LoginState.ServerUnavailable);
		assertTrue(text(R.id.error).startsWith("Couldn't reach the server"));
	}

	@Test
	public void knownUsernameIsLocked() throws Exception {
		start();
		// A username set on the shared view model before sign-in opens locks the field to it and
		// puts focus on the password.
		Screens.loginViewModel(screen()).username = "alice";
		Screens.openLogin(screen(), new Server("s", "S", server.getAddress()));
		assertFalse(view(R.id.username).isEnabled());
		assertEquals("alice", text(R.id.username));
		assertTrue(view(R.id.password).hasFocus());
	}

	@Test
	public void pairingSignsInWithThePhonesResult() throws Exception {
		start();
		postPairingResult("alice", "alice-pass");
		settle(() -> screen() instanceof HomeRowsFragment);
		assertEquals("alice", users().currentUser.getValue().getName());
	}

	@Test
	public void pairingShowsASignInThatFails() throws Exception {
		start();
		postPairingResult("alice", "wrong");
		ComposeView view = (ComposeView) screen().getView();
		settle(() -> view.semanticsTexts().stream().anyMatch(text -> text.startsWith("Paired, but couldn't reach the server")));
		// A failed pairing sign-in leaves no current user.
		assertNull(users().currentUser.getValue());
	}

	/** Opens the pairing screen, reads the link from its QR code and posts a phone's result to it. */
	private void postPairingResult(String username, String password) throws Exception {
		view(R.id.connect_tailcat_qr).performClick();
		// Waits until the pairing screen is up and its QR bitmap is set.
		settle(() -> screen() instanceof PairingFragment && qr() != null);
		Bitmap qr = qr();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		// RGBLuminanceSource takes the packed ARGB ints read here row by row.
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The bitmap is the code alone, so its modules are read straight, as a pure barcode.
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), java.util.Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
		// The link points at this server's /Pairing/ path.
		assertTrue(link.startsWith(server.getAddress() + "/Pairing/"));
		String result = "{\"address\":\"" + server.getAddress() + "\",\"username\":\"" + username + "\",\"password\":\"" + password + "\"}";
		// The body is the phone's result: this server's address and the credentials. The response
		// is closed right away.
		new OkHttpClient().newCall(new Request.Builder().url(link)
				.post(RequestBody.create(result, MediaType.get("application/json"))).build()).execute().close();
	}

	private Bitmap qr() {
		try {
			// qrBitmap is private, so it is read by reflection as a Compose MutableState; its
			// value is null until set.
			Field field = PairingFragment.class.getDeclaredField("qrBitmap");
			field.setAccessible(true);
			return ((androidx.compose.runtime.MutableState<Bitmap>) field.get(screen())).getValue();
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test, with the reflection error as its cause.
			throw new AssertionError(e);
		}
	}
}

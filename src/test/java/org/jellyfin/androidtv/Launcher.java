/*
 * Drives the app end to end in a Robolectric television configuration: run starts the start
 * activity, feeds each script step to step, which acts on views, popup menus, Compose views or
 * services from the Koin container, settles the main looper, and print lists what is on screen.
 * outcome gathers Timber log lines and results of call steps between prints and each print empties
 * it. controller holds the current start activity and is replaced on restart; external holds the
 * player activity opened by call:external, which call:externalresult needs first.
 */
package org.jellyfin.androidtv;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.android.internal.view.menu.MenuBuilder;

import androidx.compose.ui.platform.ComposeView;

import unnamed.ClockPlayerBackend;
import unnamed.FragmentRegistry;
import unnamed.HostActivity;
import unnamed.SettingsFragment;
import unnamed.PendingTransaction;
import unnamed.ScreenFragment;
import unnamed.ItemRepository;
import unnamed.PlaybackEngine;
import unnamed.PlatformApi;
import unnamed.PlaybackLauncher;
import unnamed.PreferenceKey;
import unnamed.ProcessorHolder;
import unnamed.QueueState;
import unnamed.ResetSessionAction;
import unnamed.SessionManager;
import unnamed.TailcatConnection;
import unnamed.TvHomeProvider;
import unnamed.UserPreferences;
import unnamed.UserRepository;
import unnamed.WorkManagerHandle;

import org.jellyfin.androidtv.ui.playback.ExternalPlayerActivity;
import org.jellyfin.sdk.model.api.BaseItemDto;
import org.jellyfin.sdk.model.api.BaseItemKind;
import org.jellyfin.sdk.model.api.MediaStream;
import org.jellyfin.tailcat.jftcmobile.Tunnel;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import timber.log.Timber;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program in Robolectric as a person would: starts StartActivity, follows the script in
 * -Dlaunch.script (steps split by ';': click:ID, longclick:ID, clicktext:TEXT, clickcard:TEXT, selectcard:TEXT, type:ID=TEXT,
 * key:KEYCODE, wait:MS, restart, call:NAME[=VALUE], library:NAME, phone:USER=PASSWORD), prints the visible texts and menu after each step and writes
 * a screenshot to -Dlaunch.shot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class Launcher {
	/**
	 * Runs this class's tests through JUnit, prints each failure's stack trace and exits with 0 on
	 * success, 1 otherwise.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private ActivityController<StartActivity> controller;
	private ActivityController<ExternalPlayerActivity> external;
	private final List<String> outcome = new ArrayList<>();

	@Test
	public void run() throws Exception {
		// Every Timber message, at any priority, goes into outcome, so it prints under the step
		// during which it was logged.
		Timber.plant(new Timber.Tree() {
			@Override
			protected void log(int priority, String tag, String message, Throwable t) {
				outcome.add("log: " + message);
			}
		});
		// setup takes the activity through create, start, resume and visible before the first
		// settle.
		controller = Robolectric.buildActivity(StartActivity.class).setup();
		settle(3000);
		print("start");
		// An unset property gives an empty script: only the start screen is printed and the
		// screenshot taken.
		String script = System.getProperty("launch.script", "");
		// Blank pieces, such as the one after a trailing ';', are skipped; each step is trimmed
		// before it runs and is printed.
		for (String step : script.split(";")) {
			if (step.isBlank()) continue;
			step(step.trim());
			print(step.trim());
		}
		shot(System.getProperty("launch.shot", "target/screen.png"));
	}

	private void step(String step) throws Exception {
		// The verb is the text before the first ':', or the whole step; the argument is everything
		// after that ':', or empty. For example type:username=bob gives verb type and argument
		// username=bob, and restart gives an empty argument.
		String verb = step.substring(0, step.indexOf(':') < 0 ? step.length() : step.indexOf(':'));
		String arg = step.substring(Math.min(step.length(), verb.length() + 1));
		Activity activity = controller.get();
		switch (verb) {
			case "click" -> byId(arg).performClick();
			case "longclick" -> byId(arg).performLongClick();
			// Tries, in order, an item titled exactly TEXT in a showing popup menu, then a shown
			// TextView containing TEXT, then a click on TEXT in a shown ComposeView; the step
			// fails when none takes it.
			case "clicktext" -> {
				View view = withText(activity.getWindow().getDecorView(), arg);
				MenuItem item = menuItem(arg);
				if (item != null) {
					// As Android does, runs the picked item itself: menu ids repeat (Play and Instant mix are both 1).
					((MenuBuilder) ShadowPopupMenu.getLatestPopupMenu().getMenu()).performItemAction(item, 0);
					ShadowPopupMenu.getLatestPopupMenu().dismiss();
				} else if (view != null) view.performClick();
				else if (!clickCompose(activity.getWindow().getDecorView(), arg)) throw new IllegalArgumentException("No text " + arg);
			}
			case "clickcard" -> withCard(activity.getWindow().getDecorView(), arg).performClick();
			case "selectcard" -> {
				// D-pad focus (out of touch mode) lands on the card or row that shows the text.
				View view = withCard(activity.getWindow().getDecorView(), arg);
				if (view == null) view = withText(activity.getWindow().getDecorView(), arg);
				while (view != null && !view.isFocusable()) view = (View) view.getParent();
				// requestFocusFromTouch leaves touch mode so focus moves as with a D-pad; no
				// focusable ancestor or a refused request fails the step.
				if (view == null || !view.requestFocusFromTouch()) throw new IllegalArgumentException("No card " + arg);
			}
			// Splits at the first '=', so the password may itself contain '='.
			case "phone" -> phone(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
			// The text is set directly, with no key events typed.
			case "type" -> ((TextView) byId(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
			case "key" -> {
				// KEY is the name without its KEYCODE_ prefix, as in key:DPAD_DOWN. Back goes to
				// onBackPressed; any other code is sent as a down then an up event.
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
				if (code == KeyEvent.KEYCODE_BACK) activity.onBackPressed();
				else {
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				}
			}
			// Settles for MS milliseconds, then the usual 1500 more below.
			case "wait" -> settle(Long.parseLong(arg));
			case "call" -> call(arg);
			case "library" -> ((StartActivity) activity).showLibrary(arg);
			case "restart" -> {
				// The old activity goes through pause, stop and destroy before a fresh one is
				// built, so the app sees a full restart of the screen.
				controller.pause().stop().destroy();
				controller = Robolectric.buildActivity(StartActivity.class).setup();
			}
			default -> throw new IllegalArgumentException("Unknown step " + step);
		}
		// Every step ends with 1.5 seconds of settling so posted work and animations finish before
		// the screen is printed.
		settle(1500);
		// After a call step the queue's state is added, which needs the engine's backend to be a
		// ClockPlayerBackend.
		if (verb.equals("call")) outcome.add(queueStatus());
	}

	/** The item titled TEXT of the popup menu on show; null when none shows or it has no such item. */
	private static MenuItem menuItem(String text) {
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		if (popup == null || !shadowOf(popup).isShowing()) return null;
		for (int i = 0; i < popup.getMenu().size(); i++) {
			if (popup.getMenu().getItem(i).getTitle().toString().equals(text)) return popup.getMenu().getItem(i);
		}
		return null;
	}

	/** Plays the phone: reads the pairing link from the QR code on screen and posts the sign-in to it. */
	private void phone(String username, String password) throws Exception {
		// The QR code is read from a rendering of the whole window, so it must be drawn there at
		// the time of the step.
		Bitmap screen = draw();
		int[] pixels = new int[screen.getWidth() * screen.getHeight()];
		screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(screen.getWidth(), screen.getHeight(), pixels)))).getText();
		// The body carries the relay address from its system property, with a loopback default on
		// port 8096, and the given user name and password.
		JsonObject result = new JsonObject(Map.of("address", JsonElementKt.JsonPrimitive(System.getProperty("tailcat.relay", "http://127.0.0.1:8096")),
			"username", JsonElementKt.JsonPrimitive(username), "password", JsonElementKt.JsonPrimitive(password)));
		// The response is closed without its status being read; only a failed call throws.
		new OkHttpClient().newCall(new Request.Builder().url(link).post(RequestBody.create(result.toString(), MediaType.get("application/json"))).build()).execute().close();
		outcome.add("phone: posted " + username + "'s sign-in to " + link);
	}

	private static <T> T get(Class<T> type) {
		// Takes the instance the global Koin container defines for the type, with no qualifier or
		// parameters; a missing definition throws.
		return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
	}

	/** Runs a job that no screen reaches yet through the program's wiring, and keeps its outcome to print. */
	private void call(String step) throws Exception {
		// NAME is the text before the first '=', VALUE the rest or empty: play=Movie@90 gives name
		// play and value Movie@90.
		String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
		String value = step.substring(name.length() + (step.contains("=") ? 1 : 0));
		switch (name) {
			case "preferences" -> {
				UserPreferences preferences = get(UserPreferences.class);
				// Prints every preference key with its current value.
				for (PreferenceKey<?> key : UserPreferences.all) outcome.add(key.getKey() + " = " + preferences.get(key));
			}
			case "nightmode" -> get(UserPreferences.class).set(UserPreferences.audioNightMode, true);
			case "play" -> {
				String itemName = value.contains("@") ? value.substring(0, value.indexOf('@')) : value;
				// The number after '@' is whole seconds: Movie@90 plays the item Movie from 90000
				// ms, and without '@' it starts at 0.
				int startMs = value.contains("@") ? Integer.parseInt(value.substring(value.indexOf('@') + 1)) * 1000 : 0;
				get(PlaybackLauncher.class).launch(controller.get(), named(itemName), startMs, false, 0, false);
			}
			case "external" -> {
				// Opens the player for the first item named VALUE, or the first movie when VALUE
				// is empty, then records the view intent it started for a result instead of
				// running another app.
				external = Robolectric.buildActivity(ExternalPlayerActivity.class, new Intent(controller.get(), ExternalPlayerActivity.class)
					.putExtra(ExternalPlayerActivity.EXTRA_ITEM_ID, named(value).get(0).getId().toString())).setup();
				Intent view = shadowOf(external.get()).peekNextStartedActivityForResult().intent;
				outcome.add("external player asked to view: " + view.getData() + " (" + view.getType() + ")");
			}
			case "externalresult" -> {
				// The other app gives back its result: OK, with the position in seconds where one is given.
				Intent data = new Intent();
				// Seconds become milliseconds: 45 gives position 45000. An empty value sends OK
				// with no position.
				if (!value.isEmpty()) data.putExtra("position", Integer.parseInt(value) * 1000);
				// Must follow call:external; the result answers the request that activity started.
				shadowOf(external.get()).receiveResult(shadowOf(external.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
				settle(1500);
				// Reads the item back from the repository by the id ProcessorHolder holds, so the
				// print shows what the server recorded.
				BaseItemDto item = get(ItemRepository.class).getItem(((ProcessorHolder) get(ProcessorHolder.class)).item.getId());
				// Ticks divided by 10,000,000 give whole seconds: 452,000,000 ticks print as 45 s.
				outcome.add("external player " + (external.get().isFinishing() ? "closed" : "open") + "; server: " + item.getName() + " played " + item.getUserData().getPlayed()
					+ ", position " + item.getUserData().getPlaybackPositionTicks() / 10_000_000 + " s");
			}
			// Activates a tunnel to the address of the server the user repository holds, which
			// needs a signed-in session.
			case "tunnel" -> TailcatConnection.activate(new Tunnel(get(UserRepository.class).getServer().getAddress()));
			// Posts an empty body to the relay's path endpoint with VALUE as the relayed query
			// parameter; the response is closed unread.
			case "relay" -> new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("tailcat.relay", "http://127.0.0.1:8096") + "/Tailcat/Path?relayed=" + value)
				.post(RequestBody.create(new byte[0])).build()).execute().close();
			// VALUE goes into the preference as the string given.
			case "bitrate" -> get(UserPreferences.class).set(UserPreferences.maxBitrate, value);
			case "screen" -> {
				// The item screen of the item of that name, as its fragment shows it.
				BaseItemDto item = get(ItemRepository.class).getItems(null, List.of(), true, 0, null).getItems().stream()
					.filter(it -> value.equals(it.getName())).findFirst().orElseThrow(() -> new IllegalArgumentException("No item named " + value));
				ScreenFragment fragment = new ScreenFragment();
				fragment.arguments = new Bundle();
				// The item reaches the fragment as JSON under the argument key item.
				fragment.arguments.putString("item", Json.Default.encodeToString(BaseItemDto.Companion.serializer(), item));
				FragmentRegistry fragments = ((HostActivity) controller.get()).fragments;
				// The fragment replaces whatever fills the root container.
				new PendingTransaction(fragments).replace(fragments.root.getId(), fragment, null).commit();
			}
			// An empty VALUE opens settings with no target; otherwise VALUE is passed on.
			case "settings" -> SettingsFragment.open((HostActivity) controller.get(), value.isEmpty() ? null : value);
			case "pause" -> get(QueueState.class).togglePlayPause();
			// Does nothing itself; the step still settles and adds the queue status like every
			// call.
			case "status" -> { }
			case "codecs" -> {
				// Reads the current queue item fresh from the repository and lists each stream of
				// its first media source with the platform's codec name.
				BaseItemDto item = get(ItemRepository.class).getItem(get(QueueState.class).currentItem().getId());
				for (MediaStream stream : item.getMediaSources().get(0).getMediaStreams())
					outcome.add(stream.getType() + " " + stream.getCodec() + ": " + PlatformApi.getCodecName(stream));
			}
			case "reset" -> {
				SessionManager session = get(SessionManager.class);
				// Runs the reset action directly with the session manager and its resetOffered
				// value.
				new ResetSessionAction(session.resetOffered, session, (byte) 0).invoke();
			}
			case "leanback" -> {
				// The device gets home-screen channels: the leanback feature and the TV home screen's provider.
				ProviderInfo info = new ProviderInfo();
				// The provider is registered under the TV provider's authority so the app's
				// channel writes and queries reach TvHomeProvider.
				info.authority = TvContract.AUTHORITY;
				info.packageName = controller.get().getPackageName();
				info.name = TvHomeProvider.class.getName();
				shadowOf(controller.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
				shadowOf(controller.get().getPackageManager()).addOrUpdateProvider(info);
				Robolectric.buildContentProvider(TvHomeProvider.class).create(info);
			}
			// Lists the unique work with its interval and state, runs the channel update work when
			// any is enqueued, then prints the channels and preview programs the provider holds.
			case "channels" -> {
				WorkManagerHandle work = WorkManagerHandle.getInstance(controller.get());
				// Interval milliseconds divided by 60000 give whole minutes: 3,600,000 ms prints
				// as 60 min.
				work.getUniqueWork().forEach((key, request) -> outcome.add("work: " + key + " runs " + request.getWorkSpec().getWorkerClassName()
					+ " every " + request.getWorkSpec().getIntervalDuration() / 60000 + " min, " + work.getWorkDatabase().workSpecDao().getState(request.getId().toString())));
				if (work.getUniqueWork().isEmpty()) outcome.add("work: none enqueued");
				else outcome.add("worker: " + work.runUniqueWork("LeanbackChannelPeriodicUpdateRequest"));
				ContentResolver resolver = controller.get().getContentResolver();
				try (Cursor channels = resolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null)) {
					while (channels != null && channels.moveToNext())
						outcome.add("channel: " + channels.getString(channels.getColumnIndex(TvContract.Channels.COLUMN_DISPLAY_NAME)));
				}
				try (Cursor programs = resolver.query(TvContract.PreviewPrograms.CONTENT_URI, null, null, null, null)) {
					while (programs != null && programs.moveToNext()) {
						int column = programs.getColumnIndex(TvContract.PreviewPrograms.COLUMN_EPISODE_TITLE);
						// The episode title column may be missing from the cursor; then only the
						// title prints.
						String episode = column < 0 ? null : programs.getString(column);
						outcome.add("  program: " + programs.getString(programs.getColumnIndex(TvContract.PreviewPrograms.COLUMN_TITLE)) + (episode == null ? "" : " – " + episode));
					}
				}
			}
			default -> throw new IllegalArgumentException("Unknown call " + name);
		}
	}

	private static List<BaseItemDto> named(String name) {
		// An empty name lists only movies; otherwise all kinds are fetched and kept on an exact
		// name match. Repeated names yield several items, and an empty result throws.
		List<BaseItemDto> items = get(ItemRepository.class).getItems(null, name.isEmpty() ? List.of(BaseItemKind.MOVIE) : List.of(), true, 0, null).getItems();
		if (!name.isEmpty()) items = items.stream().filter(item -> name.equals(item.getName())).toList();
		if (items.isEmpty()) throw new IllegalArgumentException("No item named " + name);
		return items;
	}

	/**
	 * Builds the queue's state line; when no item is current only the backend's state is shown.
	 */
	private static String queueStatus() {
		QueueState queue = get(QueueState.class);
		PlaybackEngine engine = queue.getEngine();
		BaseItemDto item = queue.currentItem();
		ClockPlayerBackend backend = (ClockPlayerBackend) engine.getBackend();
		return "queue: " + backend.getState() + (item == null ? "" : " " + item.getName() + " "
			+ backend.getPositionMs() + "/" + backend.getDurationMs() + " ms, audio session " + engine.getAudioSessionId()
			+ "\n  stream: " + backend.getUrl() + " (" + backend.getContentType() + ", " + backend.getContentLength() + " bytes)");
	}

	private View byId(String name) {
		Activity activity = controller.get();
		// The id name resolves against the app package's resources, so click:ID takes the name of
		// a layout id.
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		View view = activity.findViewById(id);
		if (view == null) throw new IllegalArgumentException("No view with id " + name);
		return view;
	}

	/** Clicks TEXT inside the shown ComposeViews (a button by its label). */
	private static boolean clickCompose(View view, String text) {
		// A ComposeView ends the search in its branch: it counts only if shown and clickText finds
		// TEXT, and views below it are not visited.
		if (view instanceof ComposeView compose) return view.isShown() && compose.clickText(text);
		if (view instanceof ViewGroup group) {
			for (int i = 0; i < group.getChildCount(); i++) {
				if (clickCompose(group.getChildAt(i), text)) return true;
			}
		}
		return false;
	}

		private static View withCard(View view, String text) {
		// Matches a shown ComposeView whose semantics texts hold TEXT as a whole entry; the
		// ComposeView itself is returned, not a node inside it.
		if (view instanceof ComposeView compose && view.isShown() && compose.semanticsTexts().contains(text)) return view;
		if (view instanceof ViewGroup group) {
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withCard(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static View withText(View view, String text) {
		// Unlike withCard, a TextView matches when its text contains TEXT anywhere; the first
		// match in depth-first order wins.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
		if (view instanceof ViewGroup group) {
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Runs the main looper, its clock in step with the real one, and lets background work finish for up to ms milliseconds. */
	private static void settle(long ms) throws InterruptedException {
		// Runs at least one round even for 0 ms; each round advances the looper's clock 50 ms and
		// sleeps 50 ms of real time, so both clocks move together.
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
	}

	private void print(String step) {
		Activity activity = controller.get();
		List<String> texts = new ArrayList<>();
		// A finishing start activity prints a marker instead of its views.
		if (activity.isFinishing()) texts.add("(start activity finished)");
		else collect(activity.getWindow().getDecorView(), texts);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		if (popup != null && shadowOf(popup).isShowing()) {
			for (int i = 0; i < popup.getMenu().size(); i++) texts.add("Menu: " + popup.getMenu().getItem(i).getTitle());
		}
		// Outcome lines follow the screen texts and are then cleared, so each appears under one
		// step only.
		texts.addAll(outcome);
		outcome.clear();
		System.out.println("== " + step + "\n  " + String.join("\n  ", texts));
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view is skipped with all its children.
		if (!view.isShown()) return;
		if (view instanceof TextView text && text.getText().length() > 0) {
			// An EditText with input type 129 prints as dots instead of its text; newlines become
			// ' / ' so each view stays on one line.
			String value = view instanceof android.widget.EditText && ((android.widget.EditText) view).getInputType() == 129 ? "•••" : text.getText().toString();
			texts.add(view.getClass().getSimpleName() + ": " + value.replace("\n", " / "));
		}
		// Each text of a ComposeView's semantics prints as its own line.
		if (view instanceof ComposeView compose) for (String text : compose.semanticsTexts()) texts.add("Compose: " + text.replace("\n", " / "));
		if (view instanceof ViewGroup group) for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
	}

	private Bitmap draw() {
		View root = controller.get().getWindow().getDecorView();
		// Width and height are at least 1 because createBitmap rejects zero sizes, as before the
		// first layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void shot(String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG ignores the quality argument.
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + path);
	}
}

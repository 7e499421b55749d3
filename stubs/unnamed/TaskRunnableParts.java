// Stand-ins for the library internals that TaskRunnable's library kinds touch: media3's network type observer,
// DefaultBandwidthMeter and SlidingPercentile, its spherical surface view; ACRA's dev-logging flag, initializer and
// toast sender; androidx.lifecycle's ProcessLifecycleOwner; Compose's text input service, its command queue
// (MutableVector) and keyboard controller; Guava's Ascii; and the unidentified deferred tasks.
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** The network type as the observer last saw it. */
class NetworkTypeObserver {
	int networkType;

	int getNetworkType() {
		return networkType;
	}
}

class NetworkTypeRegistration {
	final WeakReference<NetworkTypeListener> listenerRef;
	final NetworkTypeObserver observer;

	NetworkTypeRegistration(NetworkTypeListener listener, NetworkTypeObserver observer) {
		this.listenerRef = new WeakReference<>(listener);
		this.observer = observer;
	}
}

class NetworkTypeListener {
	final BandwidthMeter meter;

	NetworkTypeListener(BandwidthMeter meter) {
		this.meter = meter;
	}
}

/** The bandwidth estimate, its samples and the listener told of each sample. */
class BandwidthMeter {
	int networkType;
	boolean resetOnNetworkTypeChange = true;
	String countryCode;
	Context context;
	long bitrateEstimate;
	final Object clock = new Object();
	int transferCount;
	long sampleStartMs;
	long sampleBytes;
	long totalBytes;
	long totalElapsedMs;
	final SlidingPercentile percentile = new SlidingPercentile();
	final ArrayList<long[]> notified = new ArrayList<>();

	/** The initial estimate for a network type: faster types start higher. */
	long initialBitrateFor(int networkType) {
		switch (networkType) {
			case 2: return 5_000_000;   // wifi
			case 4: return 400_000;     // 2G
			case 5: return 1_000_000;   // 3G
			case 6: return 2_000_000;   // 4G
			case 9: return 10_000_000;  // 5G
			default: return 1_000_000;
		}
	}

	void notifyBandwidthSample(int elapsedMs, long bytes, long bitrate) {
		notified.add(new long[] {elapsedMs, bytes, bitrate});
	}
}

class SlidingPercentile {
	Object samples = new ArrayList<>();
	int sortOrder = -1;
	int nextSampleIndex;
	int totalWeight;
}

final class TextCase {
	static String upperInvariant(String text) {
		return text.toUpperCase(Locale.US);
	}
}

interface DeferredAction {
	void perform();
}

class BatchTracker {
	int pendingCount;
}

interface ViewRefresher {
	void refresh();
}

interface PendingUpdate {
	void apply();
}

interface ScheduledTask {
	void execute();
}

final class DebugLog {
	static boolean enabled;
}

/** Counts of started and resumed activities, and whether pause and stop were sent for them. */
class ProcessLifecycleTracker {
	final LifecycleDispatcher registry;
	int resumedCount;
	int startedCount;
	boolean pauseSent = true;
	boolean stopSent = true;

	ProcessLifecycleTracker(LifecycleDispatcher registry) {
		this.registry = registry;
	}
}

class LifecycleDispatcher {
	final LifecycleRegistry registry;

	LifecycleDispatcher(LifecycleRegistry registry) {
		this.registry = registry;
	}

	void handleEvent(Lifecycle.Event event) {
		registry.handleLifecycleEvent(event);
	}
}

final class LifecycleEvent {
	static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
	static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;
}

class AcraInitializer {
	final Object application;

	AcraInitializer(Object application) {
		this.application = application;
	}
}

final class ToastHelper {
	static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}

/** A view's surface and texture, and the listeners whose players draw on it. */
class SurfaceRenderer {
	Surface surface;
	SurfaceTexture surfaceTexture;
	final Object listeners = new CopyOnWriteArrayList<SurfaceListener>();
}

class SurfaceListener {
	final VideoOutput player;

	SurfaceListener(VideoOutput player) {
		this.player = player;
	}
}

interface VideoOutput {
	void setVideoSurface(Surface surface);
}

class TextInputSession {
	final InputConnectionHelper inputService;
	final View view;
	Object pendingUpdate;
	final ObjectVector commandQueue = new ObjectVector();

	TextInputSession(InputConnectionHelper inputService, View view) {
		this.inputService = inputService;
		this.view = view;
	}
}

class InputConnectionHelper {
	final Object inputManagerLazy;
	final Object keyboardHolder;
	final Object targetView;

	InputConnectionHelper(Object inputManagerLazy, Object keyboardHolder, Object targetView) {
		this.inputManagerLazy = inputManagerLazy;
		this.keyboardHolder = keyboardHolder;
		this.targetView = targetView;
	}
}

/** Compose's MutableVector: an array and the count of its used slots. */
class ObjectVector {
	Object[] content = new Object[16];
	int size;

	void add(Object item) {
		if (size == content.length) content = java.util.Arrays.copyOf(content, size * 2);
		content[size++] = item;
	}

	void clear() {
		java.util.Arrays.fill(content, 0, size, null);
		size = 0;
	}
}

enum TextInputCommand {
	StartInput, StopInput, ShowKeyboard, HideKeyboard
}

interface KeyboardController {
	void show();

	void hide();
}

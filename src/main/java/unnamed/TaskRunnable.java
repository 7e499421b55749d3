/*
 * A Runnable that carries a byte kind and one target object. run dispatches on kind, casts target
 * to the type that case needs and does one job. Jobs include cancelling a coroutine Job, applying
 * a pending seek, sending lifecycle pause and stop, releasing a video surface, polling a tunnel's
 * route and replaying queued text-input commands. Kinds 0 to 16 each have a case, and every other
 * value goes to ScheduledTask.execute. Kind 3 runs onNetworkTypeChanged, which resets a
 * BandwidthMeter under its lock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.acra.interaction.ToastInteraction;
import org.jellyfin.androidtv.JellyfinApplication;
import org.jellyfin.tailcat.jftcmobile.Tunnel;
import timber.log.Timber;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; values outside 0 to 16, negatives included, reach the default case.
     */
    public final byte kind;

    /**
     * The object the selected case acts on. Its runtime type must match what that case casts to,
     * or run throws ClassCastException.
     */
    public final Object target;

    public TaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // Picks up a changed network type and restarts the bandwidth estimate for it.
    private final void onNetworkTypeChanged() {
        int i;
        NetworkTypeRegistration registration = (NetworkTypeRegistration) this.target;
        // The listener is fetched through listenerRef on each run, and if get() returns null
        // nothing is updated.
        NetworkTypeListener translator = (NetworkTypeListener) registration.listenerRef.get();
        if (translator != null) {
            i = registration.observer.getNetworkType();
            BandwidthMeter analyticsListener = translator.meter;
            // Every meter field below is read and written under the meter's monitor. This makes
            // the type check, estimate reset and counter reset one step for any code locking the
            // same meter.
            synchronized (analyticsListener) {
                // Proceeds when the meter has no type yet (0) or resets on changes, and the type
                // differs or no country code is known. Example: stored 0, new 2, country null
                // passes; stored 2, new 2, country set stops here.
                if ((analyticsListener.networkType == 0 || analyticsListener.resetOnNetworkTypeChange) && (analyticsListener.networkType != i || analyticsListener.countryCode == null)) {
                    analyticsListener.networkType = i;
                    // For new types 0, 1 and 8 only networkType is stored, and the country,
                    // estimate and counters stay as they were.
                    if (!(i == 1 || i == 0 || i == 8)) {
                        // The country code is looked up once and then kept. It comes from the
                        // telephony network country ISO when present and non-empty, otherwise from
                        // the default locale's country, and is upper-cased either way.
                        if (analyticsListener.countryCode == null) {
                            Context context = analyticsListener.context;
                            if (context == null) {
                                analyticsListener.countryCode = TextCase.upperInvariant(Locale.getDefault().getCountry());
                            } else {
                                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                String networkCountryIso;
                                if (telephonyManager == null || TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                    analyticsListener.countryCode = TextCase.upperInvariant(Locale.getDefault().getCountry());
                                } else {
                                    analyticsListener.countryCode = TextCase.upperInvariant(networkCountryIso);
                                }
                            }
                        }
                        // The estimate restarts from the meter's initial bitrate for the new type.
                        analyticsListener.bitrateEstimate = analyticsListener.initialBitrateFor(i);
                        analyticsListener.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Reports the window being closed. Its length counts only when
                        // transferCount is above zero: start 1000 and now 4500 give 3500 ms with
                        // transferCount 1, and 0 with transferCount 0.
                        analyticsListener.notifyBandwidthSample(analyticsListener.transferCount > 0 ? (int) (elapsedRealtime - analyticsListener.sampleStartMs) : 0, analyticsListener.sampleBytes, analyticsListener.bitrateEstimate);
                        // A new window starts now and the byte and time totals drop to zero, so
                        // earlier traffic does not weigh on the new type's estimate.
                        analyticsListener.sampleStartMs = elapsedRealtime;
                        analyticsListener.sampleBytes = 0;
                        analyticsListener.totalBytes = 0;
                        analyticsListener.totalElapsedMs = 0;
                        SlidingPercentile percentile = analyticsListener.percentile;
                        ((ArrayList) percentile.samples).clear();
                        percentile.sortOrder = -1;
                        percentile.nextSampleIndex = 0;
                        percentile.totalWeight = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A null Job is ignored; otherwise the Job is cancelled with no cause.
                if (((kotlinx.coroutines.Job) this.target) != null) {
                    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.target;
                    job.cancel(null);
                    return;
                }
                return;
            case 1:
                ((DeferredAction) this.target).perform();
                return;
            case 2:
                MediaSessionService mediaSessionService = (MediaSessionService) this.target;
                synchronized (mediaSessionService.r) {
                }
                return;
            case 3:
                onNetworkTypeChanged();
                return;
            case 4:
                PlaybackController controller = (PlaybackController) this.target;
                // The pending seek is applied while playing or paused and then reset to 0. In any
                // other status it stays stored for a later run.
                if (controller.isPlaying()) {
                    controller.applySeek(controller.pendingSeekPosition, false);
                    controller.pendingSeekPosition = 0;
                    return;
                }
                if (controller.status == PlaybackStatus.PAUSED) {
                    controller.applySeek(controller.pendingSeekPosition, false);
                    controller.pendingSeekPosition = 0;
                }
                return;
            case 5:
                BatchTracker tracker = (BatchTracker) this.target;
                tracker.pendingCount--;
                return;
            case 6:
                ((ViewRefresher) this.target).refresh();
                return;
            case 7:
                ((PlayerView) this.target).invalidate();
                return;
            case 8:
                Activity activity = (Activity) this.target;
                activity.finish();
                // The debug line follows finish: an activity of class unnamed.Main logs "Finished
                // class unnamed.Main" under tag d, but only when DebugLog.enabled is true.
                if (DebugLog.enabled) {
                    StringBuilder sb = new StringBuilder("Finished ");
                    sb.append(activity.getClass());
                    Log.d("d", sb.toString());
                    return;
                }
                return;
            case 9:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) this.target;
                LifecycleDispatcher dispatcher = lifecycleTracker.registry;
                // ON_PAUSE goes out when resumedCount is 0. ON_STOP follows only when startedCount
                // is 0 and a pause was sent, in this run or an earlier one, so stop never precedes
                // pause.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    dispatcher.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    dispatcher.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 10:
                AcraInitializer initializer = (AcraInitializer) this.target;
                // Gives the running thread its own Looper for the toast helper; Looper.prepare
                // throws if the thread already has one. Looper.loop then blocks, so run returns
                // only after that looper quits.
                Looper.prepare();
                Object obj = initializer.application;
                ToastHelper.show((JellyfinApplication) obj, "Warning: Acra may behave differently with a debugger attached", 1);
                Looper.loop();
                return;
            case 11:
                ((PendingUpdate) this.target).apply();
                return;
            case 12:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            case 13:
                SurfaceRenderer renderer = (SurfaceRenderer) this.target;
                Surface surface = renderer.surface;
                // Players get a null surface before the surface is released. The loop walks a
                // CopyOnWriteArrayList snapshot, so listeners changed meanwhile do not disturb it.
                if (surface != null) {
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) renderer.listeners) {
                        listener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = renderer.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared even if they were already null, so a later run finds
                // nothing to release.
                renderer.surfaceTexture = null;
                renderer.surface = null;
                return;
            case 14:
                Tunnel tunnel = (Tunnel) this.target;
                // Polls the route of the tunnel for as long as it is the active one
                while (TailcatConnection.activeTunnel == tunnel) {
                    // pollMs is read again on each round, so a new interval applies from the next
                    // sleep.
                    int sleepMs = TailcatConnection.pollMs;
                    long path = tunnel.path(10000);
                    // Negative results are ignored. 1 counts as relayed and any other non-negative
                    // value as direct, and the state is logged only when it flips, so going from
                    // direct to 1 logs once.
                    if (path >= 0) {
                        boolean relayed = path == 1;
                        if (relayed != TailcatConnection.relayed) {
                            TailcatConnection.relayed = relayed;
                            Timber.i("Tailcat path is now ".concat(TailcatConnection.relayed ? "relayed" : "direct"));
                        }
                    }
                    try {
                        Thread.sleep((long) sleepMs);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                return;
            case 15:
                TextInputSession session = (TextInputSession) this.target;
                InputConnectionHelper helper = session.inputService;
                // pendingUpdate is cleared before anything else, even when the commands are then
                // dropped.
                session.pendingUpdate = null;
                ObjectVector commands = session.commandQueue;
                View hostView = session.view;
                // If another text editor holds focus instead of the host view, the queued commands
                // are discarded without being applied.
                if (!hostView.isFocused()) {
                    View focused = hostView.getRootView().findFocus();
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commands.clear();
                        return;
                    }
                }
                Object[] items = commands.content;
                int count = commands.size;
                Boolean showKeyboard = null;
                Boolean restartState = null;
                int index = 0;
                // Folds the queue in order into two tri-state values. Ordinal 0 sets restart and
                // show to TRUE, ordinal 1 sets both to FALSE, and ordinal 2 or 3 sets show by
                // whether it is ShowKeyboard, unless restart is already FALSE.
                while (index < count) {
                    TextInputCommand command = (TextInputCommand) items[index];
                    int ordinal = command.ordinal();
                    if (ordinal == 0) {
                        restartState = Boolean.TRUE;
                        showKeyboard = restartState;
                    } else if (ordinal != 1) {
                        if (ordinal == 2 || ordinal == 3) {
                            if (!Intrinsics.areEqual(restartState, Boolean.FALSE)) {
                                if (command == TextInputCommand.ShowKeyboard) {
                                    showKeyboard = Boolean.TRUE;
                                } else {
                                    showKeyboard = Boolean.FALSE;
                                }
                            }
                        } else {
                            // Any other ordinal goes to Failures.noWhenBranchMatched and returns
                            // before the queue is cleared.
                            Failures.noWhenBranchMatched();
                            return;
                        }
                    } else {
                        restartState = Boolean.FALSE;
                        showKeyboard = restartState;
                    }
                    index++;
                }
                commands.clear();
                // Input restarts before the keyboard change when restart is TRUE, and after it
                // when restart is FALSE. Example: ordinal 1 then ShowKeyboard leaves show FALSE
                // because restart is FALSE, so the keyboard is hidden and input restarted
                // afterwards.
                if (Intrinsics.areEqual(restartState, Boolean.TRUE)) {
                    ((InputMethodManager) ((kotlin.Lazy) helper.inputManagerLazy).getValue()).restartInput((View) helper.targetView);
                }
                if (showKeyboard != null) {
                    if (showKeyboard.booleanValue()) {
                        ((KeyboardController) ((ValueHolder) helper.keyboardHolder).value).show();
                    } else {
                        ((KeyboardController) ((ValueHolder) helper.keyboardHolder).value).hide();
                    }
                }
                if (Intrinsics.areEqual(restartState, Boolean.FALSE)) {
                    ((InputMethodManager) ((kotlin.Lazy) helper.inputManagerLazy).getValue()).restartInput((View) helper.targetView);
                    return;
                }
                return;
            case 16:
                ToastInteraction.a((Looper) this.target);
                return;
            default:
                ((ScheduledTask) this.target).execute();
                return;
        }
    }
}

/*
 * One class that implements many small callback interfaces. The type byte and a single target
 * object decide what each call does. Each interface method casts the target to the type it
 * expects, so a handler must be built with a target that matches the interface it is used through.
 * Of the three constructors, one fixes the byte at 23 for a session command, one at 22 for a
 * pending intent, and one takes the byte from the caller.
 */
package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import java.util.Objects;

import java.util.List;

import androidx.media3.common.MediaItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

import org.jellyfin.androidtv.ui.playback.ExternalPlayerActivity;
import timber.log.Timber;

public final class PlayerCallbackHandler implements ActivityResultHandler, HelperCallback, ValueConsumer, ListenerEvent, SampleMapper, ItemSelectedListener, SeiReader, SourceFactory, ControllerTask, SessionCommandTask, CommandDispatcher, PlayerTask, PairFunction, FlowCollector {
    /**
     * Picks the branch inside methods that handle several cases; methods with one body ignore it.
     */
    public final byte type;
    public final Object target;

    public PlayerCallbackHandler(SessionCommand command) {
        this.type = 23;
        this.target = command;
    }

    public PlayerCallbackHandler(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    public PlayerCallbackHandler(int i, PendingIntent intent) {
        this.type = 22;
        this.target = intent;
    }

    @Override
    public final void onResult(Object obj) {
        // Type 0 passes the result to a function obtained lazily from the target. Any other type
        // treats the target as the external player activity.
        switch (this.type) {
            case 0:
                ((Function1<Object, Object>) ((kotlin.Lazy) this.target).getValue()).invoke(obj);
                break;
            default:
                ExternalPlayerActivity activity = (ExternalPlayerActivity) this.target;
                ExternalResult result = (ExternalResult) obj;
                Timber.i(Texts.concat("Playback finished with result code ", result.resultCode));
                ResultProcessor processor = activity.resultProcessor;
                // Turns the result into a report using the activity's own result processor when
                // one is set, and otherwise the processor from the lazily obtained default holder.
                ResultReport report = (processor == null ? ((ProcessorHolder) activity.defaultProcessor.getValue()).processor : processor).process(result);
                // Sends the report in a coroutine on the activity's scope and keeps the job, so
                // the completion callback added next can notify the activity.
                activity.reportJob = Coroutines.launch(SharedHelpers.scopeOf(activity.q), null, null, new LaunchBlock(report, activity, null, (byte) 15), 3);
                activity.reportJob.whenDone(new CompletionCallback(activity, (byte) 2));
                break;
        }
    }

    /**
     * Applies the incoming action to the target helper: the argument acts on the stored value, not
     * the reverse.
     */
    @Override
    public final void accept(Object obj) {
        ((HelperAction) obj).apply((TvHelper) this.target);
    }

    @Override
    public final void invoke(Object obj) {
        // Types 8 to 12 each pass one stored value to the listener; any other type passes video
        // dimensions.
        switch (this.type) {
            case 8:
                ((PlayerEventListener) obj).onAudioAttrsChanged((AudioAttrs) this.target);
                break;
            case 9:
                ((PlayerEventListener) obj).onDeviceInfoChanged((DeviceInfoData) this.target);
                break;
            case 10:
                ((PlayerEventListener) obj).onValueChanged(((PlayerSnapshot) this.target).state.value);
                break;
            case 11:
                ((PlayerEventListener) obj).onMediaMetaChanged((MediaMeta) this.target);
                break;
            case 12:
                ((PlayerEventListener) obj).onListChanged((ArraySeq) this.target);
                break;
            default:
                ((PlayerEventListener) obj).onVideoDimsChanged((VideoDims) this.target);
                break;
        }
    }

    @Override
    public final long toSampleIndex(long timeUs) {
        StreamInfo info = (StreamInfo) this.target;
        // Maps microseconds to a sample index as sampleRate times timeUs divided by 1,000,000,
        // clamped to 0..totalSamples-1. For example, 44100 Hz at 1,500,000 µs gives 66150, and any
        // time past the end gives totalSamples-1.
        return MathUtils.constrain((info.sampleRate * timeUs) / 1000000, 0L, info.totalSamples - 1);
    }

    @Override
    public final void runOn(ControllerImpl controller) {
        switch (this.type) {
            // Type 20 applies a connection result to the controller. It records the binder and
            // session state, computes the allowed commands and the layout, indexes custom buttons
            // by action, creates a platform controller, watches for binder death, and then marks
            // the owner connected.
            case 20: {
                SessionConnectionState state = (SessionConnectionState) this.target;
                SessionBinder binder = state.sessionBinder;
                SessionTokenInfo token = controller.token;
                ControllerHandle owner = controller.owner;
                // A second connection result is rejected and the owner released, so the state
                // below is set only once.
                if (controller.sessionBinder != null) {
                    CoreUtils.logWarning("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                    owner.release();
                    break;
                }
                ArraySeq buttons = state.commandButtons;
                Bundle extras = state.tokenExtras;
                controller.sessionBinder = binder;
                controller.playerInfo = state.playerInfo;
                controller.sessionActivity = state.sessionActivity;
                controller.sessionCommands = state.sessionCommands;
                controller.playerCommandsFromSession = state.sessionPlayerCommands;
                controller.playerCommandsFromPlayer = state.playerCommands;
                // Allowed commands are the intersection of those the session permits and those the
                // player offers; the layout is then resolved and filtered against them.
                CommandSet commands = controller.intersect(controller.playerCommandsFromSession, controller.playerCommandsFromPlayer);
                controller.intersectedCommands = commands;
                ImmutableSeq layout = state.layout;
                controller.layout = layout;
                controller.buttonPreferences = state.buttonPreferences;
                controller.resolvedLayout = ControllerImpl.resolveLayout(layout, controller.buttonPreferences, controller.sessionCommands, commands, extras);
                controller.displayedLayout = ControllerImpl.filterLayout(controller.resolvedLayout, controller.layout, state.tokenExtras, controller.sessionCommands, controller.intersectedCommands, state.interfaceVersion);
                MapBuilder builder = new MapBuilder(4);
                for (int i = 0; i < buttons.size(); i++) {
                    CommandButton button = (CommandButton) buttons.get(i);
                    SessionCommand command = button.command;
                    // Only buttons whose command has code 0 are indexed, keyed by the command's
                    // action string; a later button with the same action goes through the same
                    // builder.
                    if (command != null && command.code == 0) {
                        builder.put(command.action, button);
                    }
                }
                controller.buttonsByAction = builder.build(true);
                MediaSession.Token platformToken = state.platformToken;
                // When the result has no platform token, the token the controller was created with
                // supplies one. With neither, no platform controller is made.
                if (platformToken == null) {
                    platformToken = token.impl.platformToken;
                }
                if (platformToken != null) {
                    controller.platformController = new MediaController(controller.context, platformToken);
                }
                try {
                    // linkToDeath throws if the binder has already died; the owner is then
                    // released instead of being marked connected.
                    binder.asBinder().linkToDeath(controller.deathRecipient, 0);
                } catch (RemoteException e) {
                    owner.release();
                    break;
                }
                TokenImpl impl = token.impl;
                controller.connectedToken = new SessionTokenInfo(impl.uid, state.libraryVersion, state.interfaceVersion, impl.packageName, state.sessionBinder, state.sessionExtras, platformToken, state.sessionFlags);
                controller.tokenExtras = extras;
                // Must run on the owner's handler thread, and only once for each owner.
                Checks.check(Looper.myLooper() == owner.handler.getLooper());
                Checks.check(!owner.connected);
                owner.connected = true;
                ControllerHost host = owner.host;
                host.ready = true;
                ControllerHandle pending = host.pendingController;
                // Once the host is ready, a controller that was waiting for it is attached.
                if (pending != null) {
                    host.attach(pending);
                }
                break;
            }
            case 21:
                // Type 21 takes a position update only if the controller is connected, has no
                // pending local changes, and the update is newer than the current position and
                // refers to the same item. Stale updates and updates for another item are dropped.
                PositionInfo position = (PositionInfo) this.target;
                if (controller.isConnected() && controller.pendingChanges.isEmpty()) {
                    PositionInfo current = controller.playerInfo.position;
                    if (current.timestamp < position.timestamp && PositionUtils.isSameItem(position, current)) {
                        controller.playerInfo = controller.playerInfo.withPosition(position);
                        break;
                    }
                }
                break;
            default:
                // Any other type, such as 22 from the pending-intent constructor, stores a new
                // session activity when connected and when it differs from the current one.
                PendingIntent pendingIntent = (PendingIntent) this.target;
                ControllerHandle handle = controller.owner;
                if (controller.isConnected() && !Objects.equals(controller.sessionActivity, pendingIntent)) {
                    controller.sessionActivity = pendingIntent;
                    Checks.check(Looper.myLooper() == handle.handler.getLooper());
                    handle.listener.getClass();
                }
                break;
        }
    }

    @Override
    public final void sendTo(ControllerStub stub, int i) throws RemoteException {
        SessionCommand command = (SessionCommand) this.target;
        Bundle bundle = Bundle.EMPTY;
        // Sends the stored command with an empty bundle, tagged with the int passed in.
        stub.onCommand(i, command, bundle);
    }

    @Override
    public final void handle(PlayerWrapper player, ControllerInfo info) {
        ((ValueConsumer) this.target).accept(player);
    }

    @Override
    public final void consume(long timeUs, ParsableBytes bytes) {
        // Passes the payload at the given time to the caption outputs held by the target.
        SharedHelpers.consumeCaptions(timeUs, bytes, ((SeiHost) this.target).outputs);
    }

    @Override
    public final void onItemSelected(ItemViewHolder holder, Object model, RowViewHolder options, Object gridModels) {
        EnhancedDetailBrowseFragment screen = (EnhancedDetailBrowseFragment) this.target;
        // A card item fills in its own screen's info row, title and summary. When it is that
        // screen's refresh item, the refresh runnable is posted to run 5000 ms later.
        if (model instanceof CardItem) {
            CardItem card = (CardItem) model;
            View view = holder.view;
            EnhancedDetailBrowseFragment cardScreen = card.screen;
            card.bindTo(cardScreen.infoRow, cardScreen.titleView, cardScreen.summaryView, view);
            if (card == cardScreen.refreshItem) {
                cardScreen.handler.postDelayed(cardScreen.refreshRunnable, 5000L);
            }
        }
        // An action item goes to the target screen's handler; an attachable action is first
        // attached to that screen's title view.
        if (model instanceof ActionItem) {
            ActionItem action = (ActionItem) model;
            if (action instanceof AttachableAction) {
                AttachableAction attachable = (AttachableAction) action;
                screen.getClass();
                attachable.attach(screen.titleView);
            }
            screen.handleAction(action);
        }
    }

    public final Object emit(Object value, Continuation continuation) {
        EntryObserver observer = (EntryObserver) this.target;
        QueueEntry entry = (QueueEntry) value;
        EntryMetadata metadata = entry.metadata;
        // Runs the block for the emitted entry together with its metadata and hands the block's
        // return value back to the flow.
        return new EntryFlowBlock(metadata, entry, observer, (byte) 0).invoke(continuation);
    }

    @Override
    public final ArraySeq createTracks(int rendererIndex, TrackSet group, int[] support) {
        TrackParams params = (TrackParams) this.target;
        SeqBuilder builder = ImmutableSeq.builder();
        // Builds one candidate per track in the group, each paired with the matching entry of
        // support, so support needs at least group.length entries.
        for (int i = 0; i < group.length; i++) {
            builder.add(new TrackCandidate(rendererIndex, group, i, params, support[i]));
        }
        return builder.build();
    }

    @Override
    public final DataReader create() {
        return ((SourceFactory) ((FactoryHolder) this.target).delegate).create();
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        ItemMerger merger = (ItemMerger) this.target;
        List list = (List) obj2;
        Resolver resolver = merger.resolver;
        // Maps each element of the list in the second argument through the merger's resolver,
        // paired with the first argument, and returns the mapped list.
        return SeqOps.mapWith(new ResolveStep(resolver, obj), list);
    }

    @Override
    public final Object execute(SessionImpl session, ControllerInfo info, int i) {
        Object result;
        switch (this.type) {
            // Type 24 replaces the session's items with the single stored media item, passing
            // fixed index and position arguments.
            case 24:
                result = session.setMediaItems(info, ImmutableSeq.of((MediaItem) this.target), -1, -9223372036854775807L);
                break;
            default:
                // Other types refresh the session state on its thread, run the stored player task
                // against the session's player, send a result with code 0 and return success.
                PlayerTask task = (PlayerTask) this.target;
                session.verifyThread();
                session.updateState();
                task.handle(session.player, info);
                SessionHelpers.dispatch(session, info, i, new CommandResult(0));
                result = Results.SUCCESS;
                break;
        }
        return result;
    }
}

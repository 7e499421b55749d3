// Stand-ins for media3-session's controller internals (MediaControllerImplBase and what it touches): the connection
// state a session sends, its commands and command buttons, the controller (MediaController) and its holder future,
// session tokens and position infos, media3's Log.w and Guava's ImmutableMap.Builder.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/** A task run on a controller: MediaControllerStub's ControllerTask. */
interface ControllerTask {
	void runOn(ControllerImpl controller);
}

/** The commands that a session or player allows: session commands and player command codes. */
final class CommandSet {
	final Set<Object> commands;

	CommandSet(Set<Object> commands) {
		this.commands = commands;
	}

	boolean contains(Object command) {
		return commands.contains(command);
	}
}

final class SessionCommand {
	/** 0 for a custom command, named by its action. */
	final int code;
	final String action;

	SessionCommand(int code, String action) {
		this.code = code;
		this.action = action;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SessionCommand && ((SessionCommand) o).code == code && java.util.Objects.equals(((SessionCommand) o).action, action);
	}

	@Override
	public int hashCode() {
		return code * 31 + java.util.Objects.hashCode(action);
	}
}

/** A button of a session's layout: a session command, or else a player command code. */
final class CommandButton {
	final SessionCommand command;
	final int playerCommand;

	CommandButton(SessionCommand command, int playerCommand) {
		this.command = command;
		this.playerCommand = playerCommand;
	}

	boolean availableWith(CommandSet sessionCommands, CommandSet playerCommands) {
		return command != null ? sessionCommands.contains(command) : playerCommands.contains(playerCommand);
	}
}

/** Guava's ImmutableList of command buttons. */
final class CommandList extends ArraySeq {
	CommandList(Object[] array) {
		super(array);
	}

	/** The buttons of [buttons] that the commands allow, in order. */
	static CommandList available(List<?> buttons, CommandSet sessionCommands, CommandSet playerCommands) {
		List<Object> kept = new ArrayList<>();
		for (Object button : buttons) {
			if (((CommandButton) button).availableWith(sessionCommands, playerCommands)) kept.add(button);
		}
		return new CommandList(kept.toArray());
	}
}

/** The session's IMediaSession binder. */
interface SessionBinder extends IInterface {
}

final class TokenImpl {
	final int uid;
	final String packageName;
	final MediaSession.Token platformToken;

	TokenImpl(int uid, String packageName, MediaSession.Token platformToken) {
		this.uid = uid;
		this.packageName = packageName;
		this.platformToken = platformToken;
	}
}

/** A session token: its implementation, the versions and binder of the session it names. */
final class SessionTokenInfo {
	final TokenImpl impl;
	final int libraryVersion;
	final int interfaceVersion;
	final SessionBinder binder;
	final Bundle extras;
	final int flags;

	SessionTokenInfo(int uid, int libraryVersion, int interfaceVersion, String packageName, SessionBinder binder, Bundle extras, MediaSession.Token platformToken, int flags) {
		this.impl = new TokenImpl(uid, packageName, platformToken);
		this.libraryVersion = libraryVersion;
		this.interfaceVersion = interfaceVersion;
		this.binder = binder;
		this.extras = extras;
		this.flags = flags;
	}
}

/** SessionPositionInfo: an item's position at a time. */
final class PositionInfo {
	final int mediaItemIndex;
	final int periodIndex;
	final long positionMs;
	final long timestamp;

	PositionInfo(int mediaItemIndex, int periodIndex, long positionMs, long timestamp) {
		this.mediaItemIndex = mediaItemIndex;
		this.periodIndex = periodIndex;
		this.positionMs = positionMs;
		this.timestamp = timestamp;
	}
}

final class PositionUtils {
	static boolean isSameItem(PositionInfo a, PositionInfo b) {
		return a.mediaItemIndex == b.mediaItemIndex && a.periodIndex == b.periodIndex;
	}
}

/** PlayerInfo: what the session's player does, here its position. */
final class SessionPlayerInfo {
	final PositionInfo position;

	SessionPlayerInfo(PositionInfo position) {
		this.position = position;
	}

	SessionPlayerInfo withPosition(PositionInfo position) {
		return new SessionPlayerInfo(position);
	}
}

/** media3-session's ConnectionState: what a session sends a controller when it connects. */
final class SessionConnectionState {
	SessionBinder sessionBinder;
	ArraySeq commandButtons = ArraySeq.EMPTY;
	Bundle tokenExtras = Bundle.EMPTY;
	SessionPlayerInfo playerInfo;
	PendingIntent sessionActivity;
	CommandSet sessionCommands;
	CommandSet sessionPlayerCommands;
	CommandSet playerCommands;
	ImmutableSeq layout = ArraySeq.EMPTY;
	ImmutableSeq buttonPreferences = ArraySeq.EMPTY;
	int interfaceVersion;
	MediaSession.Token platformToken;
	int libraryVersion;
	Bundle sessionExtras = Bundle.EMPTY;
	int sessionFlags;
}

interface ControllerListener {
	SessionResultFuture onMediaButtonsChanged(ControllerHandle controller, CommandList buttons);

	void onLayoutChanged();
}

/** ListenableFuture of a SessionResult. */
final class SessionResultFuture extends CompletableFuture<CommandResult> {
}

/** The MediaController: its application thread's handler, listener and holder. */
final class ControllerHandle {
	final Handler handler;
	final ControllerListener listener;
	final ControllerHost host;
	boolean connected;
	boolean released;

	ControllerHandle(Handler handler, ControllerListener listener, ControllerHost host) {
		this.handler = handler;
		this.listener = listener;
		this.host = host;
	}

	void release() {
		released = true;
		connected = false;
	}
}

/** MediaControllerHolder: the future that gives the controller once it is ready. */
final class ControllerHost extends CompletableFuture<ControllerHandle> {
	boolean ready;
	ControllerHandle pendingController;

	void attach(ControllerHandle controller) {
		complete(controller);
	}
}

/** MediaControllerImplBase: the controller's view of the connected session. */
final class ControllerImpl {
	final Context context;
	final SessionTokenInfo token;
	final ControllerHandle owner;
	final IBinder.DeathRecipient deathRecipient = () -> { };
	final List<Object> pendingChanges = new ArrayList<>();
	final Map<Integer, SessionResultFuture> sentResults = new HashMap<>();
	SessionBinder sessionBinder;
	SessionPlayerInfo playerInfo;
	PendingIntent sessionActivity;
	CommandSet sessionCommands;
	CommandSet playerCommandsFromSession;
	CommandSet playerCommandsFromPlayer;
	CommandSet intersectedCommands;
	ImmutableSeq layout;
	ImmutableSeq buttonPreferences;
	CommandList resolvedLayout;
	CommandList displayedLayout;
	/** The custom buttons of the connection, by their command's action. */
	Map<Object, Object> buttonsByAction = Collections.emptyMap();
	MediaController platformController;
	SessionTokenInfo connectedToken;
	Bundle tokenExtras;

	ControllerImpl(Context context, SessionTokenInfo token, ControllerHandle owner) {
		this.context = context;
		this.token = token;
		this.owner = owner;
	}

	boolean isConnected() {
		return sessionBinder != null && owner.connected;
	}

	CommandSet intersect(CommandSet a, CommandSet b) {
		Set<Object> both = new LinkedHashSet<>(a.commands);
		both.retainAll(b.commands);
		return new CommandSet(both);
	}

	Bundle currentExtras() {
		return tokenExtras;
	}

	void sendResult(int sequence, SessionResultFuture result) {
		sentResults.put(sequence, result);
	}

	/** The layout's buttons that the commands allow; the button preferences win where there are any. */
	static CommandList resolveLayout(ImmutableSeq layout, ImmutableSeq preferences, CommandSet sessionCommands, CommandSet playerCommands, Bundle extras) {
		return CommandList.available(preferences.isEmpty() ? layout : preferences, sessionCommands, playerCommands);
	}

	/** The resolved buttons that are shown: those of the custom layout still allowed; before interface 3, the whole custom layout. */
	static CommandList filterLayout(CommandList resolved, ImmutableSeq layout, Bundle extras, CommandSet sessionCommands, CommandSet playerCommands, int interfaceVersion) {
		return interfaceVersion < 3 ? CommandList.available(layout, sessionCommands, playerCommands) : CommandList.available(resolved, sessionCommands, playerCommands);
	}

	/** The media buttons: the preferences where there are any, else the resolved layout, as the commands allow. */
	static CommandList resolveMediaButtons(CommandList resolved, ImmutableSeq preferences, Bundle options, CommandSet sessionCommands, CommandSet playerCommands, Bundle extras) {
		return CommandList.available(preferences.isEmpty() ? resolved : preferences, sessionCommands, playerCommands);
	}
}

final class CoreUtils {
	static void logWarning(String tag, String message) {
		Log.w(tag, message);
	}
}

/** Guava's ImmutableMap.Builder; build(true) keeps the last of duplicate keys, build(false) refuses them. */
final class MapBuilder {
	private final List<Object[]> entries;

	MapBuilder(int expectedSize) {
		entries = new ArrayList<>(expectedSize);
	}

	MapBuilder put(Object key, Object value) {
		entries.add(new Object[] {key, value});
		return this;
	}

	Map<Object, Object> build(boolean keepLast) {
		Map<Object, Object> map = new LinkedHashMap<>();
		for (Object[] entry : entries) {
			if (map.put(entry[0], entry[1]) != null && !keepLast) throw new IllegalArgumentException("Multiple entries with same key: " + entry[0]);
		}
		return Collections.unmodifiableMap(map);
	}
}

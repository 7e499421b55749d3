// Stand-ins for media3-session's session internals: the tasks that MediaSessionStub runs for a controller, the
// session (MediaSessionImpl) and its PlayerWrapper, the controller callback (ControllerCb), SessionResult, and
// androidx.core's Consumer.
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

interface ValueConsumer {
	void accept(Object value);
}

interface HelperAction {
	void apply(TvHelper helper);
}

/** MediaSessionImpl.RemoteControllerTask: a call sent to a controller with a sequence number. */
interface CommandDispatcher {
	void sendTo(ControllerStub stub, int sequence) throws RemoteException;
}

/** ControllerCb: what a session sends a controller. */
interface ControllerStub {
	void onCommand(int sequence, SessionCommand command, Bundle args) throws RemoteException;
}

interface PlayerTask {
	void handle(PlayerWrapper player, ControllerInfo controller);
}

interface SessionCommandTask {
	Object execute(SessionImpl session, ControllerInfo controller, int sequence);
}

/** MediaSession.ControllerInfo: the app whose controller calls. */
final class ControllerInfo {
	final String packageName;

	ControllerInfo(String packageName) {
		this.packageName = packageName;
	}
}

/** SessionResult: a result code, 0 for success. */
final class CommandResult {
	final int code;

	CommandResult(int code) {
		this.code = code;
	}
}

final class Results {
	static final SessionResultFuture SUCCESS = new SessionResultFuture();

	static {
		SUCCESS.complete(new CommandResult(0));
	}
}

/** MediaSessionImpl: its player, on the thread it was made on, and the results sent to controllers. */
class SessionImpl {
	final PlayerWrapper player;
	final Looper looper = Looper.myLooper();
	final List<Object[]> sent = new ArrayList<>();
	int stateUpdates;

	SessionImpl(PlayerWrapper player) {
		this.player = player;
	}

	void verifyThread() {
		Checks.checkState(Looper.myLooper() == looper);
	}

	void updateState() {
		stateUpdates++;
	}

	/** Replaces the player's items; an unset start index keeps the first, an unset position starts at 0. */
	Object setMediaItems(ControllerInfo controller, List<?> items, int startIndex, long startPositionMs) {
		verifyThread();
		player.items = new ArrayList<>(items);
		player.index = startIndex == -1 ? 0 : startIndex;
		player.positionMs = startPositionMs == -9223372036854775807L ? 0 : startPositionMs;
		return Results.SUCCESS;
	}
}

final class SessionHelpers {
	static void dispatch(SessionImpl session, ControllerInfo controller, int sequence, CommandResult result) {
		session.sent.add(new Object[] {controller, sequence, result});
	}
}

/** media3-session's PlayerWrapper: the session's player, its items and its device volume, with the commands it allows. */
class PlayerWrapper {
	/** The player below: whether its current item can be seeked and changes. */
	static final class Delegate {
		boolean seekable = true;
		boolean dynamic;

		boolean isCurrentEntrySeekable() {
			return seekable;
		}

		boolean isCurrentEntryDynamic() {
			return dynamic;
		}
	}

	final Delegate delegate = new Delegate();
	final Set<Integer> commands;
	final int maxVolume;
	final Looper looper = Looper.myLooper();
	List<Object> items = new ArrayList<>();
	int index;
	long positionMs;
	long durationMs = -9223372036854775807L;
	boolean live;
	int volume;
	boolean muted;
	/** The flags of the last volume change (1 shows the system's volume UI). */
	int lastFlags;

	PlayerWrapper(Set<Integer> commands, int maxVolume) {
		this.commands = commands;
		this.maxVolume = maxVolume;
	}

	void verifyThread() {
		Checks.checkState(Looper.myLooper() == looper);
	}

	MediaItem currentMediaEntry() {
		return items.isEmpty() ? null : (MediaItem) items.get(index);
	}

	boolean isCurrentEntryLive() {
		return live;
	}

	long getDuration() {
		return durationMs;
	}

	boolean isCommandAvailable(int command) {
		return commands.contains(command);
	}

	void setVolumeWithFlags(int volume, int flags) {
		lastFlags = flags;
		setVolume(volume);
	}

	void setVolume(int volume) {
		this.volume = Math.max(0, Math.min(maxVolume, volume));
	}

	void setMutedWithFlags(int flags, boolean muted) {
		lastFlags = flags;
		setMuted(muted);
	}

	void setMuted(boolean muted) {
		this.muted = muted;
	}

	boolean isMuted() {
		return muted;
	}

	void increaseVolumeWithFlags(int flags) {
		lastFlags = flags;
		increaseVolume();
	}

	void increaseVolume() {
		setVolume(volume + 1);
	}

	void decreaseVolumeWithFlags(int flags) {
		lastFlags = flags;
		decreaseVolume();
	}

	void decreaseVolume() {
		setVolume(volume - 1);
	}
}

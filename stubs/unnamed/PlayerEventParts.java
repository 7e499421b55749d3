// Stand-ins for media3-exoplayer's player internals: the listener events of ExoPlayerImpl (ListenerSet.Event,
// Player.Listener and the values it is told of), the Player calls and ExoPlayerImpl fields that its stuck-buffering
// detector reads (handler, clock, period, error reporting), and the exceptions it reports.
package unnamed;

import android.os.Handler;

interface ListenerEvent {
	void invoke(Object listener);
}

interface PlayerEventListener {
	void onAudioAttrsChanged(AudioAttrs attributes);

	void onDeviceInfoChanged(DeviceInfoData info);

	void onValueChanged(Object tracks);

	void onMediaMetaChanged(MediaMeta metadata);

	void onListChanged(ArraySeq cues);

	void onVideoDimsChanged(VideoDims size);
}

final class AudioAttrs {
	final int usage;
	final int contentType;

	AudioAttrs(int usage, int contentType) {
		this.usage = usage;
		this.contentType = contentType;
	}
}

final class DeviceInfoData {
	final int playbackType;
	final int maxVolume;

	DeviceInfoData(int playbackType, int maxVolume) {
		this.playbackType = playbackType;
		this.maxVolume = maxVolume;
	}
}

/** ExoPlayer's PlaybackInfo: its track selection result, whose value is the current tracks. */
final class PlayerSnapshot {
	final ValueHolder state;

	PlayerSnapshot(ValueHolder state) {
		this.state = state;
	}
}

final class MediaMeta {
	final String title;

	MediaMeta(String title) {
		this.title = title;
	}
}

final class VideoDims {
	final int width;
	final int height;

	VideoDims(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

/** The Player calls that the stuck-buffering detector makes. */
interface Player {
	int getPlaybackState();

	boolean getPlayWhenReady();

	int getPlaybackSuppressionReason();

	Timeline getCurrentTimeline();

	int getCurrentPeriodIndex();

	int getCurrentAdGroupIndex();

	int getCurrentAdIndexInAdGroup();

	long getCurrentPosition();

	long getPositionOffset();

	long getBufferedPosition();
}

/** ExoPlayerImpl's parts that its stuck-buffering detector reads. */
final class PlaybackSession {
	final Object handler;
	final Object player;
	final Object period = new Period();
	final Object clock = new Clock();
	final Object host;

	PlaybackSession(MessagePoller handler, Player player, PlaybackHost host) {
		this.handler = handler;
		this.player = player;
		this.host = host;
	}
}

/** HandlerWrapper: a handler whose messages can be removed by what. */
final class MessagePoller {
	final Handler handler;

	MessagePoller(Handler handler) {
		this.handler = handler;
	}

	void removeMessages(int what) {
		handler.removeMessages(what);
	}
}

final class Clock {
}

interface PlaybackErrorSink {
	void reportError(PlaybackError error);
}

final class PlaybackHost {
	final PlaybackErrorSink owner;

	PlaybackHost(PlaybackErrorSink owner) {
		this.owner = owner;
	}
}

final class StuckStateException extends IllegalStateException {
	final int stuckType;
	final int timeoutMs;

	StuckStateException(int stuckType, int timeoutMs) {
		super("Player stuck (type " + stuckType + ") for " + timeoutMs + " ms");
		this.stuckType = stuckType;
		this.timeoutMs = timeoutMs;
	}
}

/** ExoPlaybackException: its type, cause and error code. */
final class PlaybackError extends Exception {
	final int type;
	final int errorCode;

	PlaybackError(int type, Throwable cause, int errorCode) {
		super(cause);
		this.type = type;
		this.errorCode = errorCode;
	}
}

/** Timeline.Period: one period of a window. */
final class Period {
	Object id;
	Object uid;
	int windowIndex;
	long durationUs;
	long positionInWindowUs;
	AdGroups adGroups;
	boolean isPlaceholder;

	Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdGroups adGroups, boolean isPlaceholder) {
		this.id = id;
		this.uid = uid;
		this.windowIndex = windowIndex;
		this.durationUs = durationUs;
		this.positionInWindowUs = positionInWindowUs;
		this.adGroups = adGroups;
		this.isPlaceholder = isPlaceholder;
		return this;
	}
}

/** Timeline.Window: one item's window of periods. */
final class TimelineWindow {
	Object uid;
	androidx.media3.common.MediaItem mediaItem;
	Object manifest;
	long presentationStartTimeMs;
	long windowStartTimeMs;
	long elapsedRealtimeEpochOffsetMs;
	boolean isSeekable;
	boolean isDynamic;
	LiveConfig liveConfiguration;
	long defaultPositionUs;
	long durationUs;
	int firstPeriodIndex;
	int lastPeriodIndex;
	long positionInFirstPeriodUs;
	boolean placeholder;

	TimelineWindow set(Object uid, androidx.media3.common.MediaItem mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs,
			long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, LiveConfig liveConfiguration, long defaultPositionUs,
			long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
		this.uid = uid;
		this.mediaItem = mediaItem;
		this.manifest = manifest;
		this.presentationStartTimeMs = presentationStartTimeMs;
		this.windowStartTimeMs = windowStartTimeMs;
		this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
		this.isSeekable = isSeekable;
		this.isDynamic = isDynamic;
		this.liveConfiguration = liveConfiguration;
		this.defaultPositionUs = defaultPositionUs;
		this.durationUs = durationUs;
		this.firstPeriodIndex = firstPeriodIndex;
		this.lastPeriodIndex = lastPeriodIndex;
		this.positionInFirstPeriodUs = positionInFirstPeriodUs;
		return this;
	}
}

/** AdPlaybackState: NONE, no ads. */
final class AdGroups {
	static final AdGroups NONE = new AdGroups();
}

/** MediaItem.LiveConfiguration: UNSET, no target offset or speeds. */
final class LiveConfig {
	static final LiveConfig UNSET = new LiveConfig();
}

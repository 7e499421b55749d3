// Stand-ins for androidx.media's session compat parts (the IMediaSession binder, the session2 token, the token's
// Parcelable creator, MediaControllerCompat's base), androidx.activity's ActivityResultCallback, and the unidentified
// state sink that ResultHandler feeds (preset changes and pointer deltas).
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

interface ExtraBinder extends IInterface {
}

interface VersionedToken {
}

/** The merged Parcelable.Creator; mode 19 reads a PlaybackSessionToken back from its platform token. */
final class MultiCreator implements Parcelable.Creator<PlaybackSessionToken> {
	final byte mode;

	MultiCreator(byte mode) {
		this.mode = mode;
	}

	@Override
	public PlaybackSessionToken createFromParcel(Parcel parcel) {
		return new PlaybackSessionToken(parcel.readParcelable(MediaSession.Token.class.getClassLoader(), MediaSession.Token.class), null);
	}

	@Override
	public PlaybackSessionToken[] newArray(int size) {
		return new PlaybackSessionToken[size];
	}
}

/** MediaControllerCompat's base: the context and session token it controls through. */
class ViewFactoryBase {
	final Context context;
	final PlaybackSessionToken token;

	ViewFactoryBase(Context context, PlaybackSessionToken token) {
		this.context = context;
		this.token = token;
	}
}

/** androidx.activity's ActivityResultCallback: told of an activity's result. */
interface ActivityResultHandler {
	void onResult(Object result);
}

enum ChangeKind {
	PRESET, INPUT
}

/** Takes a value with the kind of its change, and emitted input deltas. */
interface StateSink {
	void apply(Object value, ChangeKind kind);

	void emit(Object delta);
}

final class InputChanges {
	/** The change's press as a delta: 1 when pressed, 0 otherwise, and 0 once consumed unless ignoring that. */
	static float delta(InputChange change, boolean ignoreConsumed) {
		return (change.getConsumed() && !ignoreConsumed) || !change.getPressed() ? 0f : 1f;
	}
}

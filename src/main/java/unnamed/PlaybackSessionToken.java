/*
 * Parcelable wrapper around a platform media session token that also carries a binder and a
 * callback, both of which can change after construction. The session and callback are read and
 * written only under the lock object. Equality, hashing and parceling depend on the token alone.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

public final class PlaybackSessionToken implements Parcelable {
    public static final Parcelable.Creator<PlaybackSessionToken> CREATOR = new MultiCreator((byte) 19);

    public VersionedToken callback;
    /**
     * Guards session and callback; the token is final and needs no lock.
     */
    public final Object lock = new Object();
    public ExtraBinder session;
    public final MediaSession.Token token;

    public PlaybackSessionToken(MediaSession.Token token, ExtraBinder binder) {
        this.token = token;
        this.session = binder;
        this.callback = null;
    }

    public final ExtraBinder getSession() {
        ExtraBinder binder;
        synchronized (this.lock) {
            binder = this.session;
        }
        return binder;
    }

    public final void setCallback(VersionedToken versionedToken) {
        synchronized (this.lock) {
            this.callback = versionedToken;
        }
    }

    public final void setSession(ExtraBinder binder) {
        synchronized (this.lock) {
            this.session = binder;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSessionToken)) {
            return false;
        }
        return this.token.equals(((PlaybackSessionToken) obj).token);
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the platform token is written, so the binder and callback are not carried in the
        // parcel.
        parcel.writeParcelable(this.token, i);
    }
}

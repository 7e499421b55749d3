/*
 * Routes playback callbacks to one of three screens, chosen by the byte tag given at construction:
 * 0 treats the fragment as a PlayerFragment, 1 as a MusicPlayerModel, and any other value as an
 * ItemDetailFragment. Each callback casts the stored fragment to match the tag, so the tag and the
 * fragment's class must agree or the cast fails. Position ticks either update the on-screen time
 * texts or go to the screen's current PositionCallback. Play-state changes swap that callback so
 * that only the playing item's entry receives positions.
 */
package unnamed;

import android.widget.PopupMenu;
import android.widget.TextView;

import org.jellyfin.sdk.model.api.BaseItemDto;
import timber.log.Timber;

public final class PlaybackEventHandler implements PlaybackListener {
    /**
     * Selects the branch in every callback and stays fixed for the object's lifetime.
     */
    public final byte type;
    public final BaseFragment fragment;

    public PlaybackEventHandler(BaseFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    private void handleStart() {
    }

    private void handleStop() {
    }

    private void setBuffering(boolean buffering) {
    }

    private void setSeeking(boolean seeking) {
    }

    @Override
    public final void onPositionChanged(long position, long duration) {
        byte type = this.type;
        BaseFragment fragment = this.fragment;
        switch (type) {
            case 0:
                PlayerFragment player = (PlayerFragment) fragment;
                // The division is done on longs before rounding, so the position is truncated to
                // whole seconds: 61,500 ms becomes 61 s and is shown as 61,000 ms.
                long seconds = Math.round(position / 1000L);
                long roundedPosition = 1000L * seconds;
                player.positionText.setText(TimeFormatter.format(roundedPosition));
                TextView remainingView = player.remainingText;
                // A zero duration means the length is unknown, so the remaining-time text is
                // cleared and nothing is computed.
                if (duration == 0L) {
                    remainingView.setText(null);
                    return;
                }

                // Remaining time is measured from the truncated position: a duration of 180,000
                // and a position of 61,500 give "-" followed by the formatting of 119,000.
                remainingView.setText("-" + TimeFormatter.format(duration - roundedPosition));
                return;
            case 1:
                // The music and detail branches only forward the raw position; a null callback
                // means no entry is tracking playback.
                PositionCallback callback = ((MusicPlayerModel) fragment).positionCallback;
                if (callback != null) {
                    callback.update(position);
                }
                return;
            default:
                PositionCallback detailCallback = ((ItemDetailFragment) fragment).lastFocusedItem;
                if (detailCallback != null) {
                    detailCallback.update(position);
                }
                return;
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStatus status, BaseItemDto item) {
        byte type = this.type;
        PlaybackStatus playing = PlaybackStatus.PLAYING;
        String itemName = "<unknown>";
        BaseFragment fragment = this.fragment;
        switch (type) {
            case 0:
                Object[] stateArgs = new Object[1];
                stateArgs[0] = status.toString();
                Timber.d("**** Got playstate change: %s", stateArgs);
                PlayerFragment player = (PlayerFragment) fragment;
                if (item != player.currentItem) {
                    player.refreshItem();
                }

                player.refreshControls();
                return;
            case 1:
                MusicPlayerModel musicModel = (MusicPlayerModel) fragment;
                if (item != null) {
                    itemName = item.getName();
                }

                Object[] musicArgs = new Object[2];
                musicArgs[0] = status.toString();
                musicArgs[1] = itemName;
                Timber.i("Got playback state change event %s for item %s", musicArgs);
                // When playback starts for a known item, the callback is swapped to that item's
                // entry; on this path the previous callback is not sent -1 first, unlike the
                // detail branch.
                if (status == playing && item != null) {
                    musicModel.positionCallback = musicModel.callbackFactory.callbackFor(item.getId());
                } else {
                    // In any other state, the current entry receives -1 as a reset value, and the
                    // callback is replaced by whatever the factory returns for a null id.
                    PositionCallback musicCallback = musicModel.positionCallback;
                    if (musicCallback != null)
                        musicCallback.update(-1L);

                    musicModel.positionCallback = musicModel.callbackFactory.callbackFor(null);
                }
                return;
            default:
                ItemDetailFragment detailFragment = (ItemDetailFragment) fragment;
                if (item != null) {
                    itemName = item.getName();
                }

                Object[] detailArgs = new Object[2];
                detailArgs[0] = status.toString();
                detailArgs[1] = itemName;
                Timber.i("Got playback state change event %s for item %s", detailArgs);
                if (status == playing && item != null) {
                    // Before moving to the new item, the old entry receives the same -1 reset that
                    // the non-playing path sends.
                    if (detailFragment.lastFocusedItem != null) detailFragment.lastFocusedItem.update(-1L);
                    detailFragment.lastFocusedItem = detailFragment.itemList.callbackFor(item.getId());
                } else {
                    PositionCallback detailCallback = detailFragment.lastFocusedItem;
                    if (detailCallback != null) {
                        detailCallback.update(-1L);
                    }

                    detailFragment.lastFocusedItem = detailFragment.itemList.callbackFor(null);
                }
                return;
        }
    }

    @Override
    public final void onHide() {
        switch (this.type) {
            case 0:
                PlayerFragment player = (PlayerFragment) this.fragment;
                // Only the player screen holds a popup; clearing the field after dismissing it
                // makes a repeated hide do nothing.
                PopupMenu menu = player.popupMenu;
                if (menu != null) {
                    menu.dismiss();
                    player.popupMenu = null;
                    return;
                }

                return;
            default:
                return;
        }
    }

    @Override
    public final void onQueueStatusChanged(boolean hasQueue) {
        switch (this.type) {
            case 0:
                Object[] args = new Object[1];
                args[0] = hasQueue;
                Timber.d("Queue status changed (hasQueue=%s)", args);
                PlayerFragment player = (PlayerFragment) this.fragment;
                // The item is refreshed before the controls, the same order used for play-state
                // changes.
                player.refreshItem();
                ((QueueState) player.queueState.getValue()).getClass();
                player.refreshControls();
                return;
            default:
        }
    }
}

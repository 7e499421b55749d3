/*
 * Runnable that applies a volume request to a player. Type 0 sets an absolute volume; other types
 * adjust by an AudioManager direction. Each path first checks that the player offers either the
 * plain or the flagged command. It prefers the flagged call, which passes FLAG_SHOW_UI so the
 * system volume UI appears, whenever the flagged command is available.
 */
package unnamed;

import android.media.AudioManager;

public final class VolumeAdjustTask implements Runnable {
    public final byte type;
    public final PlayerWrapper target;
    public final int value;

    public VolumeAdjustTask(PlayerWrapper player, int value, byte b) {
        this.type = b;
        this.target = player;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // With neither command 25 nor 33 available, nothing happens. Command 33 gates the
                // flagged call, and with only 25 the plain setVolume is used.
                if (this.target.isCommandAvailable(25) || this.target.isCommandAvailable(33)) {
                    if (this.target.isCommandAvailable(33)) {
                        this.target.setVolumeWithFlags(this.value, AudioManager.FLAG_SHOW_UI);
                    } else {
                        this.target.setVolume(this.value);
                    }
                }
                break;
            default:
                int direction = this.value;
                // Command 26 or 34 must be available or the request is dropped. Command 34 gates
                // each flagged variant below.
                if (this.target.isCommandAvailable(26) || this.target.isCommandAvailable(34)) {
                    // The directions are AudioManager's ADJUST_ ones. Any other value is logged and
                    // ignored. Each direction prefers the flagged call when command 34 is available.
                    if (direction != AudioManager.ADJUST_MUTE) {
                        if (direction != AudioManager.ADJUST_LOWER) {
                            if (direction != AudioManager.ADJUST_RAISE) {
                                if (direction != AudioManager.ADJUST_UNMUTE) {
                                    if (direction != AudioManager.ADJUST_TOGGLE_MUTE) {
                                        // Any direction not matched above, including ADJUST_SAME,
                                        // logs a warning and leaves the volume unchanged.
                                        Texts.warn(direction, "onAdjustVolume: Ignoring unknown direction: ", "VolumeProviderCompat");
                                        break;
                                    } else if (this.target.isCommandAvailable(34)) {
                                        // Toggle reads the current mute state and sets its
                                        // opposite, so two toggles return to where they began.
                                        this.target.setMutedWithFlags(AudioManager.FLAG_SHOW_UI, !this.target.isMuted());
                                        break;
                                    } else {
                                        this.target.setMuted(!this.target.isMuted());
                                        break;
                                    }
                                } else if (this.target.isCommandAvailable(34)) {
                                    this.target.setMutedWithFlags(AudioManager.FLAG_SHOW_UI, false);
                                    break;
                                } else {
                                    this.target.setMuted(false);
                                    break;
                                }
                            } else if (this.target.isCommandAvailable(34)) {
                                this.target.increaseVolumeWithFlags(AudioManager.FLAG_SHOW_UI);
                                break;
                            } else {
                                this.target.increaseVolume();
                                break;
                            }
                        } else if (this.target.isCommandAvailable(34)) {
                            this.target.decreaseVolumeWithFlags(AudioManager.FLAG_SHOW_UI);
                            break;
                        } else {
                            this.target.decreaseVolume();
                            break;
                        }
                    } else if (this.target.isCommandAvailable(34)) {
                        this.target.setMutedWithFlags(AudioManager.FLAG_SHOW_UI, true);
                        break;
                    } else {
                        this.target.setMuted(true);
                        break;
                    }
                }
                break;
        }
    }
}

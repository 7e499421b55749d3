package unnamed;

/**
 * Type 0 sets the volume to value. Other types treat value as an adjustment direction.
 */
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
                // When command 33 is available the flagged call is preferred. If neither command
                // is available, nothing happens.
                if (this.target.isCommandAvailable(25) || this.target.isCommandAvailable(33)) {
                    if (this.target.isCommandAvailable(33)) {
                        this.target.setVolumeWithFlags(this.value, 1);
                    } else {
                        this.target.setVolume(this.value);
                    }
                }
                break;
            default:
                int direction = this.value;
                // If neither command 26 nor 34 is available, the direction is ignored.
                if (this.target.isCommandAvailable(26) || this.target.isCommandAvailable(34)) {
                    // The directions are: -100 mutes, -1 lowers, 1 raises, 100 unmutes and 101
                    // toggles mute. Any other value is logged and ignored. Each direction prefers
                    // the flagged call when command 34 is available.
                    if (direction != -100) {
                        if (direction != -1) {
                            if (direction != 1) {
                                if (direction != 100) {
                                    if (direction != 101) {
                                        Texts.warn(direction, "onAdjustVolume: Ignoring unknown direction: ", "VolumeProviderCompat");
                                        break;
                                    } else if (this.target.isCommandAvailable(34)) {
                                        this.target.setMutedWithFlags(1, !this.target.isMuted());
                                        break;
                                    } else {
                                        this.target.setMuted(!this.target.isMuted());
                                        break;
                                    }
                                } else if (this.target.isCommandAvailable(34)) {
                                    this.target.setMutedWithFlags(1, false);
                                    break;
                                } else {
                                    this.target.setMuted(false);
                                    break;
                                }
                            } else if (this.target.isCommandAvailable(34)) {
                                this.target.increaseVolumeWithFlags(1);
                                break;
                            } else {
                                this.target.increaseVolume();
                                break;
                            }
                        } else if (this.target.isCommandAvailable(34)) {
                            this.target.decreaseVolumeWithFlags(1);
                            break;
                        } else {
                            this.target.decreaseVolume();
                            break;
                        }
                    } else if (this.target.isCommandAvailable(34)) {
                        this.target.setMutedWithFlags(1, true);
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

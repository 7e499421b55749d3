/*
 * Base work constraint that reads a NetworkState from a StateTracker. It reports work as
 * constrained when the subclass's appliesTo accepts the work and the network is unusable. track
 * returns a callbackFlow built from a ConstraintTrackBlock holding this constraint.
 */
package unnamed;

import android.os.Build;

import androidx.work.WorkSpec;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class NetworkConstraint implements ConstraintCheck {
    public final StateTracker tracker;

    public NetworkConstraint(StateTracker tracker) {
        tracker.getClass();
        this.tracker = tracker;
    }

    @Override
    public final boolean isConstrained(WorkSpec workItem) {
        // Both checks must pass, and appliesTo runs first, so the tracker is read only for
        // matching work.
        if (!appliesTo(workItem) || !isSatisfiedBy(this.tracker.readState())) {
            return false;
        }
        return true;
    }

    @Override
    public final Flow track(ConstraintSet constraints) {
        constraints.getClass();
        ConstraintTrackBlock block = new ConstraintTrackBlock(this, null, (byte) 5);
        return FlowKt.callbackFlow(block);
    }

    public int getTypeId() {
        return 7;
    }

    public boolean isSatisfiedBy(Object obj) {
        NetworkState state = (NetworkState) obj;
        state.getClass();
        boolean metered = state.metered;
        boolean connected = state.connected;
        // Below API 26, being disconnected or metered is enough. From 26 on, an unvalidated
        // connection also counts. A connection that is connected, validated and unmetered returns
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            WorkLogger.get().debug(NetworkTags.TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!connected || metered) {
                return true;
            }
        } else if (!connected || !state.validated || metered) {
            return true;
        }
        return false;
    }
}

// Stand-in for Room's performSuspending state machine (androidx.room is not served): its label, the
// last result and the arguments saved across a suspension.
package unnamed;

import kotlin.coroutines.Continuation;

public final class PerformContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public DatabaseHost savedDb;
    public DbBlock savedBody;
    public boolean savedFlag;

    public PerformContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Labels 1 and 3 read no argument; label 2 restores the saved ones.
        return ComposeHelpers.performSuspending(savedDb != null ? savedDb : DatabaseHost.RESUMED, savedFlag, savedBody, this);
    }
}

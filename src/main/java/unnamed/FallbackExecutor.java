/*
 * Wraps an executor, and the mode picks how a task is dispatched. Mode 0 forwards to the delegate
 * and routes a rejection into the error future; any other mode runs the delegate as an
 * ExecutorService.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {
    public final Object errorHandler;
    public final byte mode;
    public final Executor delegate;

    public FallbackExecutor(Executor delegate, Object errorHandler, byte mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            // A rejected task fails the SettableFuture instead of throwing to the caller.
            case 0:
                Executor delegate = this.delegate;
                try {
                    delegate.execute(command);
                } catch (RejectedExecutionException e) {
                    ((SettableFuture) this.errorHandler).setException(e);
                }
                break;
            default:
                ((ExecutorService) this.delegate).execute(command);
                break;
        }
    }
}

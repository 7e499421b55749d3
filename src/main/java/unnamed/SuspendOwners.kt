package unnamed

// The owners of the continuation classes: each the suspend function (or two) that a
// continuation re-enters when it resumes. Their bodies are not in the program.

/** Re-entered by CachedContinuation. */
interface SuspendHost {
	suspend fun suspendOn(arg: Any?): Any?
}

/** Re-entered by ContinuationState. */
interface RequestExecutor {
	suspend fun execute(arg: Any?, token: Long, extra: Any?): Any?
}

/** handle is re-entered by DelegatingContinuation, invoke by OwnedContinuation. */
interface SuspendHandler {
	suspend fun handle(arg: Any?): Any?

	suspend fun invoke(arg: Any?): Any?
}

/** Re-entered by DispatchDelegateContinuation. */
interface SuspendDispatch {
	suspend fun dispatch(arg: Any?): Any?
}

/** Re-entered by InvokeContinuation. */
interface Owner {
	suspend fun invoke(arg: Any?): Any?
}

/** execute is re-entered by OwnerDelegateContinuation, invoke by OwnerResultContinuation. */
interface SuspendOwner {
	suspend fun execute(arg: Any?): Any?

	suspend fun invoke(arg: Any?): Any?
}

/** Re-entered by ResultContinuation. */
interface SuspendFunction {
	suspend fun run(arg: Any?): Any?
}

/** A flow collector's emit, re-entered by ResultContinuation2. */
interface SuspendingEmitter {
	suspend fun emit(value: Any?): Any?
}

/** Re-entered by RetryContinuation. */
interface RetryExecutor {
	suspend fun execute(arg: Any?): Any?
}

/** Re-entered by StateContinuation. */
interface StateProcessor {
	suspend fun process(): Any?
}

/** Re-entered by SuspendingContinuationImpl. */
interface SuspendingSource {
	suspend fun fetch(): Any?
}

/*
 * Tests Owner's two methods, which follow the Kotlin suspend state-machine pattern. On a first
 * call, each wraps the caller's continuation in its own step object, keeps it in waiting and
 * returns COROUTINE_SUSPENDED. Resuming that step re-enters the method with the step itself, whose
 * label carries the sign bit. The method clears the bit, sees label 1 and returns the computed
 * value, which then reaches the Caller. Caller only records what resumeWith receives, so the tests
 * read the final outcome or failure from it. The last test checks that SuspendHelpers.start stays
 * suspended until the Job in its context is cancelled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

/** The continuation classes resuming their owners' suspend functions. */
public class ContinuationsTest {
	/** The outer caller: notes what the suspend call finally gives. */
	static final class Caller implements Continuation<Object> {
		/**
		 * Returned as the coroutine context. A Job here lets a cancellation reach the suspended
		 * call.
		 */
		final CoroutineContext context;
		Object outcome;

		Caller(CoroutineContext context) {
			this.context = context;
		}

		public CoroutineContext getContext() {
			return context;
		}

		public void resumeWith(Object result) {
			// Kotlin's boxed Result form: either the plain value or a Result.Failure holding the
			// exception.
			outcome = result;
		}
	}

	/**
	 * handle(x) and invoke(x) as the Kotlin compiler writes them: wait once for a number, then give
	 * it doubled (handle, through DelegatingContinuation) or plus x (invoke, through OwnedContinuation).
	 */
	static final class Owner implements SuspendHandler {
		/**
		 * Holds the step of the latest suspension. Each call overwrites it, so a test resumes the
		 * call it has just made.
		 */
		Continuation<Object> waiting;

		public Object handle(Object arg, Continuation completion) {
			DelegatingContinuation step;
			// A set sign bit marks a re-entry from this method's own step. Any other completion,
			// such as a Caller, gets a fresh step.
			if (completion instanceof DelegatingContinuation && (((DelegatingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
				step = (DelegatingContinuation) completion;
				// Subtracting MIN_VALUE clears the bit and leaves the real label, 1 on re-entry.
				step.label -= Integer.MIN_VALUE;
			} else {
				step = new DelegatingContinuation(this, completion);
			}
			// A failure passed to resumeWith is thrown here, so it leaves the method and reaches
			// the caller as its Result.Failure.
			ResultKt.throwOnFailure(step.result);
			// Label 0 means the first entry, which suspends. Label 1 means the number has arrived.
			if (step.label == 0) {
				step.label = 1;
				waiting = step;
				return IntrinsicsKt.getCOROUTINE_SUSPENDED();
			}
			// Resumed with 21, this gives 42.
			return (Integer) step.result * 2;
		}

		public Object invoke(Object arg, Continuation completion) {
			OwnedContinuation step;
			if (completion instanceof OwnedContinuation && (((OwnedContinuation) completion).labelBits & Integer.MIN_VALUE) != 0) {
				step = (OwnedContinuation) completion;
				step.labelBits -= Integer.MIN_VALUE;
			} else {
				step = new OwnedContinuation(this, completion);
			}
			ResultKt.throwOnFailure(step.result);
			if (step.labelBits == 0) {
				step.labelBits = 1;
				waiting = step;
				return IntrinsicsKt.getCOROUTINE_SUSPENDED();
			}
			// Resumed with 5, this gives 105.
			return (Integer) step.result + 100;
		}
	}

	@Test
	public void aSuspendCallSuspendsOnceThenResumesWithTheValue() {
		Owner owner = new Owner();
		Caller caller = new Caller(EmptyCoroutineContext.INSTANCE);
		assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), owner.handle(null, caller));
		owner.waiting.resumeWith(21);
		assertEquals(42, caller.outcome);

		Caller other = new Caller(EmptyCoroutineContext.INSTANCE);
		assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), owner.invoke(null, other));
		owner.waiting.resumeWith(5);
		assertEquals(105, other.outcome);
	}

	@Test
	public void aSuspendCallResumedWithAnExceptionHandsItOn() {
		Owner owner = new Owner();
		Caller caller = new Caller(EmptyCoroutineContext.INSTANCE);
		owner.handle(null, caller);
		IOException failure = new IOException("gone");
		owner.waiting.resumeWith(ResultKt.createFailure(failure));
		// The same exception object arrives, not a wrapper around it.
		assertSame(failure, ((Result.Failure) caller.outcome).exception);
	}

	@Test
	public void theWaitOfSuspendingContinuationEndsOnlyByCancellation() {
		Job job = JobKt.Job(null);
		Caller caller = new Caller(job);
		assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), SuspendHelpers.start(null, null, caller));
		// Nothing is delivered while the job is still active.
		assertEquals(null, caller.outcome);
		job.cancel(null);
		assertTrue(((Result.Failure) caller.outcome).exception instanceof CancellationException);
	}
}

package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch with Kotlin's default mask, whose job tells a handler when it is done. */
public final class Coroutines {
	public static Launched launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
		return new Launched(CoroutineLauncher.launch(scope, context, start, block, mask));
	}

	/** A launched job. */
	public static final class Launched {
		public final Job job;

		Launched(Job job) {
			this.job = job;
		}

		/** Job.invokeOnCompletion. */
		public DisposableHandle whenDone(Function1<? super Throwable, Unit> handler) {
			return job.invokeOnCompletion(handler);
		}
	}
}

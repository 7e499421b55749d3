/*
 * Bridges Java callers to coroutine launching and to remembered composable lambdas, casting the
 * untyped block to the two-argument function form that launch takes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' launch, plain and with Kotlin's default mask (bit 0: context, bit 1:
 * start), and Compose's rememberComposableLambda. A block is a suspend CoroutineScope.() -> Unit.
 */
public final class SharedLaunchers {
	/**
	 * Kotlin's default-argument convention applies: with mask 3, for example, the given context
	 * and start are both ignored and launch's own defaults are used instead.
	 */
	public static Job launchDefault(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
		return CoroutineLauncher.launch(scope, context, start, (Function2) block, mask);
	}

	/**
	 * Passes context and start through unchanged, with no default mask.
	 */
	public static Job launchWith(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block) {
		return BuildersKt.launch(scope, context, start, (Function2) block);
	}

	/**
	 * The true argument marks the lambda as tracked; the key must stay the same across
	 * recompositions to find the same remembered lambda.
	 */
	public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
		return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
	}
}

/*
 * Java entry points to Compose effect calls; each passes 0 as the changed flags, so no parameter
 * is reported as already compared and the runtime checks the keys itself.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Compose's effects: LaunchedEffect(key, block), where the block is a suspend CoroutineScope.() -> Unit,
 * SideEffect, DisposableEffect(key) and the composition's coroutine scope (rememberCoroutineScope's).
 */
public final class Effects {
	/**
	 * The block must be a Function2 taking the scope and a continuation; any other type fails the
	 * cast here.
	 */
	public static void launched(Object block, Composer composer, Object key) {
		EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
	}

	public static void launchedEffect(Object block, Composer composer, Object key) {
		launched(block, composer, key);
	}

	public static void sideEffect(Function0 effect, Composer composer) {
		EffectsKt.SideEffect(effect, composer, 0);
	}

	public static void disposableEffect(Object key, Function1 effect, Composer composer) {
		EffectsKt.DisposableEffect(key, effect, composer, 0);
	}

	/**
	 * An empty context adds no elements to the composition's own coroutine context.
	 */
	public static CoroutineScope createCompositionScope(Composer composer) {
		return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
	}
}

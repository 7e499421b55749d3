package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/** Compose's LaunchedEffect(key, block); the block is a suspend CoroutineScope.() -> Unit. */
public final class Effects {
	public static void launched(Object block, Composer composer, Object key) {
		EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
	}
}

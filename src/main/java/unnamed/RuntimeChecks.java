package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/** Guava's rounding check and Compose's LaunchedEffect, as the callers name them. */
public final class RuntimeChecks {
	/** Guava's MathPreconditions.checkRoundingUnnecessary. */
	public static void checkExact(boolean condition) {
		if (!condition) throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
	}

	/** Kotlin's lateinit check failure. */
	public static void throwUninitializedProperty(String name) {
		throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
	}

	/** The block is a suspend function of the effect's CoroutineScope. */
	public static void launchedEffect(Object block, Composer composer, Object key) {
		EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
	}
}

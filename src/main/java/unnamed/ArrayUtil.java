package unnamed;

import kotlin.collections.ArraysKt;

/** Kotlin's array functions. */
public final class ArrayUtil {
	public static boolean contains(int[] array, int value) {
		return ArraysKt.contains(array, value);
	}
}

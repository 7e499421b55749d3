package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Kotlin's toList of an array. */
public final class ArrayOps {
	public static <T> List<T> toList(T[] items) {
		return ArraysKt.toList(items);
	}
}

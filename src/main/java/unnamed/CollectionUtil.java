/*
 * Calls Kotlin's list functions from Java. firstOrNull and lastOrNull return null on an empty
 * list, and removeLast throws NoSuchElementException on an empty list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection functions. */
public final class CollectionUtil {
	public static <T> T lastOrNull(List<? extends T> list) {
		return CollectionsKt.lastOrNull(list);
	}

	public static <T> T firstOrNull(List<? extends T> list) {
		return CollectionsKt.firstOrNull(list);
	}

	public static <T> T removeLast(List<T> list) {
		return CollectionsKt.removeLast(list);
	}
}

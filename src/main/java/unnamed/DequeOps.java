package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's last and removeLast of a list, and toList of an iterable. */
public final class DequeOps {
	public static Object last(List list) {
		return CollectionsKt.last(list);
	}

	public static Object removeLast(List list) {
		return CollectionsKt.removeLast(list);
	}

	public static <T> List<T> toList(Iterable<T> items) {
		return CollectionsKt.toList(items);
	}
}

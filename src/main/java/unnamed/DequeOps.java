package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's last and removeLast of a list, and toList and joinToString of an iterable. */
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

	/** joinToString with its defaults mask: the separator is given, the rest default (no prefix or postfix, no limit). */
	public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
		return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
	}
}

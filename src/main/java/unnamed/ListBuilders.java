package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's buildList internals: createListBuilder and build (published internals). */
public final class ListBuilders {
	public static List<Object> newBuilder() {
		return CollectionsKt.createListBuilder();
	}

	public static List<Object> build(List<Object> builder) {
		return CollectionsKt.build(builder);
	}
}

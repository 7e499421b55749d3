package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-tolerant equality (Intrinsics.areEqual). */
public final class Values {
	public static boolean equal(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}
}

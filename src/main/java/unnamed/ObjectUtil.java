package unnamed;

import java.util.Objects;

/** kotlin.jvm.internal.Intrinsics.areEqual: equality that allows nulls. */
public final class ObjectUtil {
	public static boolean areEqual(Object first, Object second) {
		return Objects.equals(first, second);
	}
}

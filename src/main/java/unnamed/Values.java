package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-tolerant equality (Intrinsics.areEqual). */
public final class Values {
	public static boolean equal(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	/** The node's value of the composition local that key names, in the form key gives it. */
	public static Object modifierLocal(androidx.compose.ui.node.CompositionLocalConsumerModifierNode node, NodeLocalKey key) {
		return key.read(node);
	}
}

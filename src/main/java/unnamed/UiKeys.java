/*
 * Holds Compose values read once at class load for Java callers: two alignments, the four
 * ComposeUiNode setters that apply a measure policy, resolved composition locals, composite key
 * hash or modifier to a layout node, and the key a coroutine context files its interceptor under.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function2;

/** Compose's alignments, the layout node's setters, and the coroutine context's interceptor key. */
public final class UiKeys {
	/**
	 * topStart and center are the shared Alignment objects, so identity checks against them hold.
	 */
	public static final Alignment topStart = Alignment.Companion.getTopStart();
	public static final Alignment center = Alignment.Companion.getCenter();
	public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
	public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
	public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
	public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
	public static final ContinuationInterceptor.Key continuationKey = ContinuationInterceptor.Key;
}

package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/** Compose UI's layout node setters (ComposeUiNode's, published internals) two alignments, and the end of an ordered link chain (EndOfChain). */
public final class UiConstants {
	public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
	public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
	public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
	public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
	public static final Alignment startAlignment = Alignment.Companion.getTopStart();
	public static final Alignment contentAlignment = Alignment.Companion.getCenter();
	public static final Object chainEnd = EndOfChain.INSTANCE;
}

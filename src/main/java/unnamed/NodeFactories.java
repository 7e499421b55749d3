/*
 * Holds Compose's layout node constructor, fetched once when the class loads.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** Compose's layout node factory. */
public final class NodeFactories {
	public static final Function0 layoutNode = ComposeUiNode.Companion.getConstructor();
}

package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** Compose UI's LayoutNode factory, ComposeUiNode.Constructor (a published internal). */
public final class UiLayoutNode {
	public static final Function0 factory = ComposeUiNode.Companion.getConstructor();
	public static final Function0 CONSTRUCTOR = factory;
}

package unnamed;

/** Compose's Modifier.Node, as the node elements make it. */
public abstract class UiNode extends androidx.compose.ui.Modifier.Node {
}

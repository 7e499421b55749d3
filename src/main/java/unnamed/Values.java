package unnamed;

/** A node's composition-local value. */
public final class Values {
	/** The node's value of the composition local that key names, in the form key gives it. */
	public static Object modifierLocal(androidx.compose.ui.node.CompositionLocalConsumerModifierNode node, NodeLocalKey key) {
		return key.read(node);
	}
}

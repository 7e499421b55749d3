package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Compose's ModifierNodeElement, whose two members the files name in two ways: create (createState)
 * makes a new node, update (copyInto) writes the element's values into a reused one. Each element
 * overrides one pair.
 */
public abstract class NodeElement {
	public Modifier.Node create() {
		return createState();
	}

	public Modifier.Node createState() {
		return create();
	}

	public void update(Modifier.Node node) {
		copyInto(node);
	}

	public void copyInto(Modifier.Node node) {
		update(node);
	}
}

package unnamed;

/**
 * Compose's ModifierNodeElement, whose two members the files name in two ways: create (createState)
 * makes a new node, update (copyInto) writes the element's values into a reused one. Each element
 * overrides one pair.
 */
public abstract class NodeElement {
	public ElementNode create() {
		return (ElementNode) createState();
	}

	public UiNode createState() {
		return create();
	}

	public void update(ElementNode node) {
		copyInto(node);
	}

	public void copyInto(UiNode node) {
		update((ElementNode) node);
	}
}

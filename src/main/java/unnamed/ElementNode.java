package unnamed;

/** Compose's Modifier.Node under the name MaxSizeElement gives it. */
public abstract class ElementNode extends UiNode {
}

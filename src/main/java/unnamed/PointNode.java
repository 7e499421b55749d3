package unnamed;

/** The node of Modifier.defaultMinSize: the minimum width (x) and height (y) in dp. */
public final class PointNode extends ElementNode {
	public float x;
	public float y;
}

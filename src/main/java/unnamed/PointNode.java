package unnamed;

import androidx.compose.ui.Modifier;

/** The node of Modifier.defaultMinSize: the minimum width (x) and height (y) in dp. */
public final class PointNode extends Modifier.Node {
	public float x;
	public float y;
}

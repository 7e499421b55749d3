package unnamed;

import androidx.compose.ui.Modifier;

/** The node of Modifier.width/height(IntrinsicSize): the intrinsic size it takes and whether the incoming constraints still bind. */
public final class SizeNode extends Modifier.Node {
	public androidx.compose.foundation.layout.IntrinsicSize mode;
	public boolean enforced;
}

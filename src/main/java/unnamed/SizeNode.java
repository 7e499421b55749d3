package unnamed;

/** The node of Modifier.width/height(IntrinsicSize): the intrinsic size it takes and whether the incoming constraints still bind. */
public final class SizeNode extends ElementNode {
	public androidx.compose.foundation.layout.IntrinsicSize mode;
	public boolean enforced;
}

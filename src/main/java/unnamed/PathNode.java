package unnamed;

/**
 * Compose's vector PathNode(isCurve, isQuad), called with its defaults mask: a flag whose mask bit
 * is set takes its default (false); the subclasses pass only the flags that are true.
 */
public abstract class PathNode {
	public final boolean isCurve;
	public final boolean isQuad;

	public PathNode(int mask) {
		this.isCurve = (mask & 1) == 0;
		this.isQuad = (mask & 2) == 0;
	}
}

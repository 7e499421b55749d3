package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.ArrayList;
import java.util.List;

/** A semantics node as the accessibility diff keeps it: its id, its own (unmerged) configuration and its children. */
public final class TreeNode {
	public final int id;
	public final SemanticsConfiguration owner;
	public final List<TreeNode> children = new ArrayList<>();

	public TreeNode(int id, SemanticsConfiguration owner) {
		this.id = id;
		this.owner = owner;
	}

	/** SemanticsNode's replacedChildren, with its defaults mask: the node's own children. */
	public static List descendants(int mask, TreeNode node) {
		return node.children;
	}
}

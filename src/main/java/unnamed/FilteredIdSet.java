/*
 * Builds an integer set of the ids of a tree node's descendants that pass a filter, and keeps the
 * root's owner configuration next to it.
 */
package unnamed;

import java.util.List;

public final class FilteredIdSet {
	public final androidx.compose.ui.semantics.SemanticsConfiguration source;
	public final androidx.collection.MutableIntSet ids;

	public FilteredIdSet(TreeNode root, IdFilter pred) {
		super();
		this.source = root.owner;
		List querySet = TreeNode.descendants(
				4,
				root
		);
		// The capacity is the full descendant count, an upper bound, since the filter may drop
		// some ids.
		ids = new androidx.collection.MutableIntSet(querySet.size());

		int index = 0;
		int count = querySet.size();

		// Keeps only the ids that the filter accepts.
		while (index < count) {
			TreeNode query = (TreeNode) querySet.get(index);
			index = index + 1;
			if (pred.accepts(query.id)) {
				// Repeated ids collapse into one entry of the set.
				ids.add(query.id);
			}
		}

	}
}

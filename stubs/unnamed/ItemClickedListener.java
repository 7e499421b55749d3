// Stand-in for leanback's OnItemViewClickedListener: told of a click on an item of a row.
package unnamed;

public interface ItemClickedListener {
	void onItemClicked(Object item, RowEntry row);
}

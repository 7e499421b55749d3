// Stand-in for leanback's OnItemViewSelectedListener: told when an item of a row gets the focus.
package unnamed;

public interface ItemSelectedListener {
	void onItemSelected(ItemViewHolder itemViewHolder, Object item, RowViewHolder rowViewHolder, Object row);
}

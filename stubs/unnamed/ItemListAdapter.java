// Stand-in for leanback's ArrayObjectAdapter, under the name the live TV views row uses.
package unnamed;

public class ItemListAdapter extends RowsAdapter {
	public ItemListAdapter(Presenter presenter) {
		super(presenter);
	}
}

// Stand-in for leanback's ArrayObjectAdapter, under the name the views row uses.
package unnamed;

public class ObjectListAdapter extends RowsAdapter {
	public ObjectListAdapter(Presenter presenter) {
		super(presenter);
	}
}

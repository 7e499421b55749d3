// Stand-in for leanback's ListRow: a header over the adapter of the row's items.
package unnamed;

public final class RowEntry {
	public final RowHeader header;
	public final RowsAdapter adapter;

	public RowEntry(RowHeader header, RowsAdapter adapter) {
		this.header = header;
		this.adapter = adapter;
	}
}

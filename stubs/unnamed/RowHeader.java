// Stand-in for leanback's HeaderItem: a row's title and id.
package unnamed;

public final class RowHeader {
	public final String name;
	public final long id;

	public RowHeader(String name, long id) {
		this.name = name;
		this.id = id;
	}
}

// Stand-in for media3's DefaultTrackSelector audio channel-count check, bound to a selector and its parameters.
package unnamed;

public final class ItemContext {
	public final ItemOwner owner;
	public final Spacing parameters;

	public ItemContext(ItemOwner owner, Spacing parameters) {
		this.owner = owner;
		this.parameters = parameters;
	}
}

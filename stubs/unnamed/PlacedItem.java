// Stand-in for media3's DefaultTrackSelector.AudioTrackInfo: one candidate track of a group.
package unnamed;

/**
 * Only holds its arguments, unlike AudioTrackInfo, which also rates the track's format for
 * selection.
 */
public final class PlacedItem {
	public final int rendererIndex;
	public final EffectKey group;
	public final int trackIndex;
	public final Spacing parameters;
	public final int support;
	public final boolean hasMappedVideoTracks;
	public final ItemContext channelCheck;
	public final int adaptationSupport;

	public PlacedItem(int rendererIndex, EffectKey group, int trackIndex, Spacing parameters, int support, boolean hasMappedVideoTracks, ItemContext channelCheck, int adaptationSupport) {
		this.rendererIndex = rendererIndex;
		this.group = group;
		this.trackIndex = trackIndex;
		this.parameters = parameters;
		this.support = support;
		this.hasMappedVideoTracks = hasMappedVideoTracks;
		this.channelCheck = channelCheck;
		this.adaptationSupport = adaptationSupport;
	}
}

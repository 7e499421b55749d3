// Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory: the candidate tracks of one track group.
package unnamed;

public interface ItemFactory {
	dd4 createItems(int rendererIndex, EffectKey group, int[] support);
}

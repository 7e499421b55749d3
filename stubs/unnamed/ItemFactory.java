// Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory: the candidate tracks of one track group.
package unnamed;

import com.google.common.collect.ImmutableList;

public interface ItemFactory {
	ImmutableList createItems(int rendererIndex, EffectKey group, int[] support);
}

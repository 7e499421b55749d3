// Stand-in for media3's TrackGroup: a group of tracks of one type.
package unnamed;

public final class EffectKey {
	public final int type;
	public final int size;

	public EffectKey(int type, int size) {
		this.type = type;
		this.size = size;
	}
}

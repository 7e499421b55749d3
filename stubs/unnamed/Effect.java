// Stand-in for media3's TrackSelectionOverride: the tracks chosen in one track group.
package unnamed;

public final class Effect {
	public final EffectKey key;

	public Effect(EffectKey key) {
		this.key = key;
	}
}

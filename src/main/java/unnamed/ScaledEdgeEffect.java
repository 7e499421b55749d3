/*
 * EdgeEffect that stores the context's density at construction and resets its pull distance to
 * zero before passing each absorb, pull or release event to the platform implementation.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class ScaledEdgeEffect extends EdgeEffect {
	public final float scale;
	public float pullDistance;

	public ScaledEdgeEffect(Context context) {
		super(context);
		this.scale = DensityHolder.of(context).density * 1.0f;
	}

	@Override
	public final void onAbsorb(int velocity) {
		// Resetting before super means pullDistance is already 0 while the platform handles the
		// event.
		this.pullDistance = 0;
		super.onAbsorb(velocity);
	}

	@Override
	public final void onPull(float deltaDistance, float displacement) {
		this.pullDistance = 0;
		super.onPull(deltaDistance, displacement);
	}

	@Override
	public final void onRelease() {
		this.pullDistance = 0f;
		super.onRelease();
	}

	@Override
	public final void onPull(float deltaDistance) {
		this.pullDistance = 0f;
		super.onPull(deltaDistance);
	}
}

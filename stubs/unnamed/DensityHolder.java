// Stand-in for Compose's Android-only Density(context): the display density of a context.
package unnamed;

import android.content.Context;

public final class DensityHolder {
	public final float density;

	private DensityHolder(float density) {
		this.density = density;
	}

	public static DensityHolder of(Context context) {
		return new DensityHolder(context.getResources().getDisplayMetrics().density);
	}
}

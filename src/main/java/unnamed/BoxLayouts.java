/*
 * Gives Java code Compose's Box measure policy for an alignment, letting Compose reuse a cached
 * policy instead of building one on each call.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose foundation's Box measure policy (maybeCachedBoxMeasurePolicy). */
public final class BoxLayouts {
	public static MeasurePolicy measurePolicyFor(Alignment alignment, boolean propagateMinConstraints) {
		return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
	}
}

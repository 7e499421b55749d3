/*
 * Makes the same call as BoxLayouts.measurePolicyFor: both return Compose's possibly cached Box
 * policy for the alignment and min-constraint flag.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose's Box measure policy. */
public final class BoxPolicies {
	public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
		return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
	}
}

package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/** Compose's colour-space transfer function (DoubleFunction), applied as apply. */
public interface UnaryCurve extends DoubleFunction {
	double apply(double value);

	@Override
	default double invoke(double value) {
		return apply(value);
	}
}

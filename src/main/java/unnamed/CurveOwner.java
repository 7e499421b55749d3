package unnamed;

/** An RGB colour space's transfer functions (opto-electronic forward, electro-optical inverse) and its value range. */
public final class CurveOwner {
	public final UnaryCurve forward;
	public final UnaryCurve inverse;
	public final float min;
	public final float max;

	public CurveOwner(UnaryCurve forward, UnaryCurve inverse, float min, float max) {
		this.forward = forward;
		this.inverse = inverse;
		this.min = min;
		this.max = max;
	}
}

package unnamed;

/** androidx.window's WindowMetricsCalculatorCompat object, which reads a display's cutout by reflection. */
public final class CutoutReflection {
	public static final CutoutReflection INSTANCE = new CutoutReflection();
}

package unnamed;

/** The log tag of androidx.window's WindowMetricsCalculatorCompat. */
public final class CutoutHelper {
	public static final String TAG = "WindowMetricsCalculatorCompat";
}

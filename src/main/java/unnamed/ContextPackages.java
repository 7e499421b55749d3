/*
 * Gives the package name that app-op checks use for a context.
 */
package unnamed;

import android.content.Context;

/** androidx.core's ContextCompat Api29Impl.getOpPackageName. */
public final class ContextPackages {
	public static String opPackageName(Context context) {
		return context.getOpPackageName();
	}
}

// Stand-in for ACRA's ToastInteraction: its minified lambda that ends the toast's looper.
package org.acra.interaction;

import android.os.Looper;

public final class ToastInteraction {
	public static void a(Looper looper) {
		looper.quit();
	}
}

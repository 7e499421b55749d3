package unnamed;

import android.content.Context;

/** The service registry's tie to the Android context it was made on. */
public final class HostBinding {
	public final Context context;

	public HostBinding(Context context) {
		this.context = context;
	}
}

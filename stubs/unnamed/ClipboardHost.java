// Stand-in for Compose's AndroidClipboardManager's hold on the platform clipboard of a context.
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardHost {
	private final Context context;

	public ClipboardHost(Context context) {
		this.context = context;
	}

	public ClipboardManager clipboard() {
		return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	}
}

// Stand-in for Compose's Android ClipEntry: the platform ClipData it holds.
package unnamed;

import android.content.ClipData;

public final class ClipEntry {
	public final ClipData clipData;

	public ClipEntry(ClipData clipData) {
		this.clipData = clipData;
	}
}

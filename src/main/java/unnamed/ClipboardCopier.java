/*
 * Writes a clip entry to the host's system clipboard, or clears the clipboard when the entry is
 * null.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;

public final class ClipboardCopier implements ClipSink {
    public final ClipboardHost context;

    public ClipboardCopier(ClipboardHost host) {
        this.context = host;
    }

    public final void setClip(ClipEntry entry) {
        ClipboardHost host = this.context;
        if (entry == null) {
            // On Android 9 (P) and later the primary clip can be cleared outright through
            // PlatformApi.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PlatformApi.clearPrimaryClip(host.clipboard());
            } else {
                // Older releases cannot clear the clipboard, so an empty clip replaces it
                host.clipboard().setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } else {
            // A non-null entry replaces the clipboard with its own ClipData.
            host.clipboard().setPrimaryClip(entry.clipData);
        }
    }
}

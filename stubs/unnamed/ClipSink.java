// Stand-in for Compose's Android ClipboardManager (setClip of a ClipEntry, null clears).
package unnamed;

public interface ClipSink {
	void setClip(ClipEntry entry);
}

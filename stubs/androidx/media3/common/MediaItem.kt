// Stand-in for media3's MediaItem: an item with or without its local configuration (the address to play).
package androidx.media3.common

import android.net.Uri

class MediaItem(val localConfiguration: LocalConfiguration?) {
	class LocalConfiguration(val uri: Uri)
}

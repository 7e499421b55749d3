// Stand-in for profileinstaller's profile data (androidx.profileinstaller is not served): a dex
// file's profile entry, a section of a sectioned profile and the format's version magics.
package unnamed

import java.util.TreeMap

/** DexProfileData: a dex file's classes and methods, with the method flags (1 hot, 2 startup, 4 post-startup). */
class DexProfileEntry(
	@JvmField val apkName: String,
	@JvmField val dexName: String,
	@JvmField val dexChecksum: Long,
	@JvmField var classSetSize: Int,
	@JvmField val hotMethodRegionSize: Int,
	@JvmField val numMethodIds: Int,
	@JvmField var classes: IntArray,
	@JvmField val methods: TreeMap<Int, Int>,
) {
	@JvmField var typeIdsChecksum = 0L
}

/** WritableFileSection: a section's type, whether it is stored compressed, and its bytes. */
class ProfileSection(@JvmField val sectionType: Int, @JvmField val compressed: Boolean, @JvmField val data: ByteArray)

/** ProfileVersion's magics. */
object ProfileVersions {
	@JvmField val SECTIONED_VERSION = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
	@JvmField val COMPRESSED_VERSION = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
	@JvmField val INTERLEAVED_VERSION = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
	@JvmField val LEGACY_PAIRED_VERSION = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
	@JvmField val LEGACY_VERSION = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
	@JvmField val METADATA_VERSION_LEGACY = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
	@JvmField val METADATA_VERSION_KEYED = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '2'.code.toByte(), 0)
}

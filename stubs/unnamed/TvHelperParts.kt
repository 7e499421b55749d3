// Stand-ins for the library interfaces that TvHelper implements: media3's MediaCodecListCompat (CodecCounter, CodecSupport,
// FeatureProbe) and MediaChunkIterator (DurationProvider), Compose's PlatformTypefaces (TypefaceResolver), androidx.preference's
// SummaryProvider (PreferenceFormatter), and an unidentified library's update callbacks and defaults (CodecProvider, with
// UpdateSource, UpdateInfo, EmptyFormat, ConfigHolder) and enabled check (Item, Compat, enable, resolveTarget).
package unnamed

import android.graphics.Typeface
import android.media.MediaCodecInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.preference.Preference

interface CodecCounter {
	fun getCodecCount(): Int
	fun getCodecInfo(index: Int): MediaCodecInfo
}

interface CodecSupport {
	fun supportsSecureAvc(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
	fun supportsCodec(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}

interface FeatureProbe {
	fun hasFeature(): Boolean
}

interface DurationProvider {
	fun getDurationMillis(): Long
	fun getStartTime(): Long
	fun next(): Boolean
}

interface TypefaceResolver {
	fun getTypeface(fontWeight: FontWeight, fontStyle: Int): Typeface
	fun resolveTypeface(genericFamily: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface
}

interface PreferenceFormatter {
	fun getSummary(preference: Preference): CharSequence
}

interface CodecProvider {
	fun onUpdate(source: UpdateSource, key: Any?, info: UpdateInfo?, value: Any?)
	fun onReset()
	fun getFormat(name: String?): EmptyFormat
	fun getDefaultSettings(): ConfigHolder
}

class UpdateSource
class UpdateInfo

/** A thing whose enabled state the check reads. */
class Item(val enabled: Boolean)

fun resolveTarget(item: Item): Any = item.enabled
fun enable(target: Any, force: Boolean): Boolean = force || target == true

object Compat {
	fun isEnabledFor(enabled: Boolean) = enabled
}

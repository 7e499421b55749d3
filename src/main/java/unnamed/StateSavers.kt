package unnamed

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.SaveableStateRegistry

/** A saveable-state holder: the values saved so far and the registry of each key. */
class RegistryHolder(@JvmField val savedValues: MutableMap<Any, Any?>, @JvmField val registries: MutableScatterMap<Any, SaveableStateRegistry>)

/** Text with a selected range of it, packed as start shl 32 or end. */
class TextInsertion(@JvmField val text: String, @JvmField val range: Long)

class ValueHolder(@JvmField val value: Any?)
class FloatPair(@JvmField val first: Float, @JvmField val second: Float)
class LongPair(@JvmField val first: Long, @JvmField val second: Long)
class PackedValue(@JvmField val value: Long)

/** The savers of text values. */
object SaverRegistry {
	@JvmField val rangeSaver = Saver<Long, Any>({ listOf((it shr 32).toInt(), it.toInt()) }, { (it as List<*>).let { r -> ((r[0] as Int).toLong() shl 32) or (r[1] as Int).toLong() } })
	@JvmField val packedSaver = Saver<PackedValue, Any>({ it.value }, { PackedValue(it as Long) })

	@JvmStatic
	fun <T : Any> save(value: T?, saver: Saver<T, Any>, scope: SaverScope): Any? = value?.let { with(saver) { scope.save(it) } } ?: false
}

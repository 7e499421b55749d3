package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** kotlinx.serialization's descriptor, and the class that a descriptor is for. */
typealias SourceNode = SerialDescriptor
typealias SourceValue = KClass<*>

/** A descriptor that names the class it describes (serialization's contextual descriptor). */
interface DirectSource {
	val source: KClass<*>
}

/** A descriptor that wraps another (serialization's nullable descriptor). */
interface WrappedSource {
	val inner: SerialDescriptor
}

package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** A descriptor that names the class it describes (serialization's contextual descriptor). */
interface DirectSource {
	val source: KClass<*>
}

/** A descriptor that wraps another (serialization's nullable descriptor). */
interface WrappedSource {
	val inner: SerialDescriptor
}

package unnamed

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** A serial descriptor as kotlinx.serialization builds it, under the callers' name. */
@OptIn(SealedSerializationApi::class)
class GeneratedDescriptor(descriptor: SerialDescriptor) : SerialDescriptor by descriptor

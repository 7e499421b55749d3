package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor

/*
 * kotlinx.serialization under the names ImageUtils.kt gives it: SerialDescriptor with its element
 * count, names and nullability, KSerializer, the nullable wrapper and
 * SerializationException.
 */

fun SerialDescriptor.elementCount() = elementsCount

fun SerialDescriptor.elementName(index: Int) = getElementName(index)

fun SerialDescriptor.isNullable() = isNullable

/** NullableSerializer(serializer): KSerializer.nullable. */
@Suppress("UNCHECKED_CAST")
fun NullableSerializerWrapper(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable

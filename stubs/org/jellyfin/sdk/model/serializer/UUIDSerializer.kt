// Stand-in for the server SDK's UUID serializer: ids travel as strings, dashed or as 32 hex digits.
package org.jellyfin.sdk.model.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.UUID

object UUIDSerializer : KSerializer<UUID> {
	override val descriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)
	override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
	override fun deserialize(decoder: Decoder): UUID = decoder.decodeString().toUUID()
}

fun String.toUUID(): UUID = if (length == 32) {
	UUID(java.lang.Long.parseUnsignedLong(substring(0, 16), 16), java.lang.Long.parseUnsignedLong(substring(16), 16))
} else {
	UUID.fromString(this)
}

fun String?.toUUIDOrNull(): UUID? = this?.let { runCatching { it.toUUID() }.getOrNull() }

/*
 * Encodes and decodes VersionNumber by hand as a five-element structure; the element order in
 * descriptor gives the indexes that both directions use.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The serializer that the plugin generates for VersionNumber: fields major, minor, patch, build and parts. */
object VersionNumberSerializer : KSerializer<VersionNumber> {
	/**
	 * Indexes follow declaration order: major 0, minor 1, patch 2, build 3, parts 4.
	 */
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("VersionNumber") {
		element("major", Int.serializer().descriptor)
		element("minor", Int.serializer().descriptor)
		element("patch", Int.serializer().descriptor)
		// build is both nullable and optional, so it may be absent or an explicit null.
		element("build", Int.serializer().nullable.descriptor, isOptional = true)
		element("parts", Int.serializer().descriptor, isOptional = true)
	}

	override fun serialize(encoder: Encoder, value: VersionNumber) = encoder.encodeStructure(descriptor) {
		encodeIntElement(descriptor, 0, value.major)
		encodeIntElement(descriptor, 1, value.minor)
		encodeIntElement(descriptor, 2, value.patch)
		// A null build is left out of the output, so decoding it leaves build null and bit 3 of
		// seen unset.
		if (value.build != null) encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.build)
		// The part count is written every time, under index 4.
		encodeIntElement(descriptor, 4, value.partCount)
	}

	/** Bit i of seen marks field i as read; VersionNumber's serial constructor checks the required ones. */
	override fun deserialize(decoder: Decoder): VersionNumber = decoder.decodeStructure(descriptor) {
		var seen = 0
		// Indexed by element index; slot 3 stays unused because build is read separately.
		val parts = IntArray(5)
		var build: Int? = null
		while (true) {
			val index = decodeElementIndex(descriptor)
			if (index == CompositeDecoder.DECODE_DONE) break
			if (index == 3) build = decodeNullableSerializableElement(descriptor, 3, Int.serializer())
			else parts[index] = decodeIntElement(descriptor, index)
			// Example: a structure with major, minor and patch only gives seen 7 (bits 0 to 2);
			// all five elements give 31.
			seen = seen or (1 shl index)
		}
		VersionNumber(seen, parts[0], parts[1], parts[2], build, parts[4])
	}
}

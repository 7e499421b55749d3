// Stand-in for the server SDK's media source and stream models (PascalCase JSON); the statics give the child serializers of their properties.
package org.jellyfin.sdk.model.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Keeps only some of the SDK's media source properties, and its support flags default to false
 * when the server leaves them out.
 */
@Serializable
data class MediaSourceInfo(
	@SerialName("MediaStreams") val mediaStreams: List<MediaStream> = emptyList(),
	@SerialName("Id") val id: String? = null,
	@SerialName("Path") val path: String? = null,
	@SerialName("Container") val container: String? = null,
	@SerialName("ETag") val eTag: String? = null,
	@SerialName("IsRemote") val isRemote: Boolean = false,
	@SerialName("RunTimeTicks") val runTimeTicks: Long? = null,
	@SerialName("LiveStreamId") val liveStreamId: String? = null,
	@SerialName("SupportsDirectPlay") val supportsDirectPlay: Boolean = false,
	@SerialName("SupportsDirectStream") val supportsDirectStream: Boolean = false,
	@SerialName("SupportsTranscoding") val supportsTranscoding: Boolean = false,
	@SerialName("TranscodingUrl") val transcodingUrl: String? = null,
	@SerialName("TranscodingContainer") val transcodingContainer: String? = null,
) {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = String.serializer().nullable
		@JvmStatic fun b(): KSerializer<*> = String.serializer().nullable
		@JvmStatic fun c(): KSerializer<*> = String.serializer().nullable
		@JvmStatic fun d(): KSerializer<*> = String.serializer().nullable
		@JvmStatic fun e(): KSerializer<*> = Int.serializer().nullable
		@JvmStatic fun f(): KSerializer<*> = Long.serializer().nullable
		@JvmStatic fun g(): KSerializer<*> = MediaSourceType.serializer().nullable
		@JvmStatic fun h(): KSerializer<*> = ListSerializer(MediaStream.serializer())
		@JvmStatic fun i(): KSerializer<*> = ListSerializer(String.serializer())
		@JvmStatic fun j(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer().nullable)
		@JvmStatic fun k(): KSerializer<*> = String.serializer().nullable
		@JvmStatic fun l(): KSerializer<*> = MediaStreamProtocol.serializer().nullable
	}
}

@Serializable
data class MediaStream(
	@SerialName("Type") val type: MediaStreamType? = null,
	@SerialName("Codec") val codec: String? = null,
	@SerialName("DeliveryUrl") val deliveryUrl: String? = null,
) {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = MediaStreamType.serializer()
		@JvmStatic fun b(): KSerializer<*> = String.serializer().nullable
		@JvmStatic fun c(): KSerializer<*> = String.serializer().nullable
		@JvmStatic fun d(): KSerializer<*> = SubtitleDeliveryMethod.serializer().nullable
		@JvmStatic fun e(): KSerializer<*> = String.serializer().nullable
	}
}

@Serializable
enum class MediaSourceType {
	@SerialName("Default") DEFAULT, @SerialName("Grouping") GROUPING, @SerialName("Placeholder") PLACEHOLDER;

	companion object {
		@JvmStatic fun a(): KSerializer<*> = serializer()
	}
}

@Serializable
enum class MediaStreamProtocol {
	@SerialName("http") HTTP, @SerialName("hls") HLS;

	companion object {
		@JvmStatic fun a(): KSerializer<*> = serializer()
	}
}

/**
 * The SDK's stream type has more values than these three; a stream of any other type makes the
 * reply fail to decode.
 */
@Serializable
enum class MediaStreamType {
	@SerialName("Audio") AUDIO, @SerialName("Video") VIDEO, @SerialName("Subtitle") SUBTITLE;

	companion object {
		@JvmStatic fun a(): KSerializer<*> = serializer()
	}
}

/**
 * The SDK's media type has more values than these.
 */
@Serializable
enum class MediaType {
	@SerialName("Unknown") UNKNOWN, @SerialName("Video") VIDEO, @SerialName("Audio") AUDIO;

	companion object {
		@JvmStatic fun a(): KSerializer<*> = serializer()
	}
}

/**
 * The SDK's delivery method has more values than these four.
 */
@Serializable
enum class SubtitleDeliveryMethod { @SerialName("Encode") ENCODE, @SerialName("Embed") EMBED, @SerialName("External") EXTERNAL, @SerialName("Hls") HLS }

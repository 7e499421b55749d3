// Stand-in for the server SDK's playback info models (PascalCase JSON): the request with the device's profile and
// bitrate limit, the answer with the item's media sources, and the ways of playing one.
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PlayMethod { @SerialName("DirectPlay") DIRECT_PLAY, @SerialName("DirectStream") DIRECT_STREAM, @SerialName("Transcode") TRANSCODE }

/** A container the device plays as it is, with the codecs (comma-separated) that it decodes in it. */
@Serializable
data class DirectPlayProfile(
	@SerialName("Container") val container: String,
	@SerialName("VideoCodec") val videoCodec: String? = null,
	@SerialName("AudioCodec") val audioCodec: String? = null,
)

/** What the device plays. */
@Serializable
data class DeviceProfile(@SerialName("DirectPlayProfiles") val directPlayProfiles: List<DirectPlayProfile> = emptyList())

/** A playback info request: the device's profile, its bitrate limit in bits/s and the media source asked for. */
@Serializable
data class PlaybackInfoDto(
	@SerialName("DeviceProfile") val deviceProfile: DeviceProfile? = null,
	@SerialName("MaxStreamingBitrate") val maxStreamingBitrate: Int? = null,
	@SerialName("MediaSourceId") val mediaSourceId: String? = null,
)

@Serializable
data class PlaybackInfoResponse(
	@SerialName("MediaSources") val mediaSources: List<MediaSourceInfo> = emptyList(),
	@SerialName("PlaySessionId") val playSessionId: String? = null,
)

/** A report that playback of an item stopped, at a position in ticks (100 ns). */
@Serializable
data class PlaybackStopInfo(
	@SerialName("ItemId") @Serializable(with = org.jellyfin.sdk.model.serializer.UUIDSerializer::class) val itemId: java.util.UUID,
	@SerialName("PositionTicks") val positionTicks: Long? = null,
	@SerialName("PlaySessionId") val playSessionId: String? = null,
)

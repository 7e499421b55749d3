// Stand-in for the server SDK's series recording rule, as the server writes it (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DayPattern {
	@SerialName("Daily") DAILY, @SerialName("Weekdays") WEEKDAYS, @SerialName("Weekends") WEEKENDS;

	override fun toString() = name.lowercase().replaceFirstChar { it.uppercase() }
}

@Serializable
data class SeriesTimerInfoDto(
	@SerialName("Id") val id: String? = null,
	@SerialName("Name") val name: String? = null,
	@SerialName("ChannelId") val channelId: String? = null,
	@SerialName("ChannelName") val channelName: String? = null,
	@SerialName("RecordNewOnly") val recordNewOnly: Boolean? = null,
	@SerialName("RecordAnyChannel") val recordAnyChannel: Boolean? = null,
	@SerialName("RecordAnyTime") val recordAnyTime: Boolean? = null,
	@SerialName("DayPattern") val dayPattern: DayPattern? = null,
	@SerialName("PrePaddingSeconds") val prePaddingSeconds: Int? = null,
	@SerialName("PostPaddingSeconds") val postPaddingSeconds: Int? = null,
)

@Serializable
data class SeriesTimerInfoDtoQueryResult(
	@SerialName("Items") val items: List<SeriesTimerInfoDto> = emptyList(),
	@SerialName("TotalRecordCount") val totalRecordCount: Int = 0,
)

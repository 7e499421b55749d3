// Stand-in for the server SDK's series recording rule and one-off recording timer, as the server writes them (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DayPattern {
	@SerialName("Daily") DAILY, @SerialName("Weekdays") WEEKDAYS, @SerialName("Weekends") WEEKENDS;

	override fun toString() = name.lowercase().replaceFirstChar { it.uppercase() }
}

/**
 * Days are plain strings here, where the SDK uses DayOfWeek values.
 */
@Serializable
data class SeriesTimerInfoDto(
	@SerialName("Id") val id: String? = null,
	@SerialName("Name") val name: String? = null,
	@SerialName("ChannelId") val channelId: String? = null,
	@SerialName("ChannelName") val channelName: String? = null,
	@SerialName("ProgramId") val programId: String? = null,
	@SerialName("RecordNewOnly") val recordNewOnly: Boolean? = null,
	@SerialName("RecordAnyChannel") val recordAnyChannel: Boolean? = null,
	@SerialName("RecordAnyTime") val recordAnyTime: Boolean? = null,
	@SerialName("DayPattern") val dayPattern: DayPattern? = null,
	@SerialName("Days") val days: List<String>? = null,
	@SerialName("PrePaddingSeconds") val prePaddingSeconds: Int? = null,
	@SerialName("PostPaddingSeconds") val postPaddingSeconds: Int? = null,
)

@Serializable
data class SeriesTimerInfoDtoQueryResult(
	@SerialName("Items") val items: List<SeriesTimerInfoDto> = emptyList(),
	@SerialName("TotalRecordCount") val totalRecordCount: Int = 0,
)

/**
 * StartDate stays a string here; the SDK reads it as a LocalDateTime.
 */
@Serializable
data class TimerInfoDto(
	@SerialName("Id") val id: String? = null,
	@SerialName("Name") val name: String? = null,
	@SerialName("ChannelId") val channelId: String? = null,
	@SerialName("ProgramId") val programId: String? = null,
	@SerialName("ChannelName") val channelName: String? = null,
	@SerialName("StartDate") val startDate: String? = null,
	@SerialName("SeriesTimerId") val seriesTimerId: String? = null,
	@SerialName("PrePaddingSeconds") val prePaddingSeconds: Int? = null,
	@SerialName("PostPaddingSeconds") val postPaddingSeconds: Int? = null,
)

@Serializable
data class TimerInfoDtoQueryResult(
	@SerialName("Items") val items: List<TimerInfoDto> = emptyList(),
	@SerialName("TotalRecordCount") val totalRecordCount: Int = 0,
)

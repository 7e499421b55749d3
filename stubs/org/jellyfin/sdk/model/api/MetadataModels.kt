// Stand-in for the server SDK's library update and metadata editor models (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Has no Updates property, unlike the SDK's class; a() only gives the list serializer.
 */
class MediaUpdateInfoDto {
	companion object {
		@JvmStatic fun a(): KSerializer<*> = ListSerializer(MediaUpdateInfoPathDto.serializer())
	}
}

@Serializable
data class MediaUpdateInfoPathDto(@SerialName("Path") val path: String? = null, @SerialName("UpdateType") val updateType: String? = null)

/**
 * No properties here either; its companion only hands out serializers.
 */
class MetadataEditorInfo {
	companion object {
		@JvmStatic fun b(): KSerializer<*> = ListSerializer(ParentalRating.serializer())
		@JvmStatic fun c(): KSerializer<*> = ListSerializer(CountryInfo.serializer())
		@JvmStatic fun d(): KSerializer<*> = ListSerializer(CultureDto.serializer())
		@JvmStatic fun e(): KSerializer<*> = CollectionType.serializer().nullable
		@JvmStatic fun f(): KSerializer<*> = ListSerializer(NameValuePair.serializer())
	}
}

@Serializable
data class ParentalRating(@SerialName("Name") val name: String? = null, @SerialName("Value") val value: Int? = null)

@Serializable
data class CountryInfo(@SerialName("Name") val name: String? = null)

@Serializable
data class CultureDto(@SerialName("Name") val name: String? = null)

@Serializable
data class NameValuePair(@SerialName("Name") val name: String? = null, @SerialName("Value") val value: String? = null)

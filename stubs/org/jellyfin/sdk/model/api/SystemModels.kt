// Stand-in for the server SDK's system and authentication models (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublicSystemInfo(
	@SerialName("Id") val id: String? = null,
	@SerialName("ServerName") val serverName: String? = null,
	@SerialName("Version") val version: String? = null,
	@SerialName("LocalAddress") val localAddress: String? = null,
)

/**
 * Has no SessionInfo, unlike the SDK's AuthenticationResult.
 */
@Serializable
data class AuthenticationResult(
	@SerialName("User") val user: UserDto? = null,
	@SerialName("AccessToken") val accessToken: String? = null,
	@SerialName("ServerId") val serverId: String? = null,
)

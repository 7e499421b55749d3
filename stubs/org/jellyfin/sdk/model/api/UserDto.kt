// Stand-in for the server SDK's user models, as the server writes them (PascalCase JSON).
package org.jellyfin.sdk.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jellyfin.sdk.model.serializer.UUIDSerializer
import java.util.UUID

/**
 * Only five user fields and two policy flags; the SDK has many.
 */
@Serializable
data class UserDto(
	@SerialName("Id") @Serializable(with = UUIDSerializer::class) val id: UUID,
	@SerialName("Name") val name: String? = null,
	@SerialName("ServerId") val serverId: String? = null,
	@SerialName("HasPassword") val hasPassword: Boolean = false,
	@SerialName("Policy") val policy: UserPolicy? = null,
)

@Serializable
data class UserPolicy(
	@SerialName("IsAdministrator") val isAdministrator: Boolean = false,
	@SerialName("EnableLiveTvManagement") val enableLiveTvManagement: Boolean = false,
)

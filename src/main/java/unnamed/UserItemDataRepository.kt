/*
 * Sends played and favorite changes for one item to ItemRepository on Dispatchers.IO and records
 * the time of the change in ItemCache.
 */
package unnamed

import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jellyfin.sdk.model.api.UserItemDataDto

class UserItemDataRepository(
	private val cache: ItemCache,
	private val api: ItemRepository
) : UserItemDataSource {
	/** Each change stamps lastUserDataChange, so that the rows showing the item load again. */
	suspend fun refreshUserItemData(itemId: UUID, markPlayed: Boolean): UserItemDataDto {
		val response by if (markPlayed) withContext(Dispatchers.IO) { api.markPlayed(itemId) }
		else withContext(Dispatchers.IO) { api.markUnplayed(itemId) }
		// A request that throws leaves the timestamp unchanged, since it is set only after the
		// call returns.
		cache.lastUserDataChange = Instant.now()
		return response
	}

	/**
	 * True marks the item as a favorite and false unmarks it; the stamp follows the same rule as
	 * above.
	 */
	suspend fun fetchUserItemData(itemId: UUID, toggleFavorite: Boolean): UserItemDataDto {
		val response by if (toggleFavorite) withContext(Dispatchers.IO) { api.markFavorite(itemId) }
		else withContext(Dispatchers.IO) { api.unmarkFavorite(itemId) }
		cache.lastUserDataChange = Instant.now()
		return response
	}
}

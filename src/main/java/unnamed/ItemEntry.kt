package unnamed

import org.jellyfin.sdk.model.api.BaseItemDto

/** A server item as a row entry; [numbered] entries show their place in the row. */
class ItemEntry @JvmOverloads constructor(item: BaseItemDto, val preferSeries: Boolean = false, val numbered: Boolean = false) : ContentRowItem(item)

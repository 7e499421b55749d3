package unnamed

import org.jellyfin.sdk.api.client.ApiClient

/** Kotlin's arrayListOf, and the server SDK's videos API of a client. */
object ExtensionHelpers {
	fun <T> arrayListOf(items: Array<T>) = kotlin.collections.arrayListOf(*items)

	fun videosApi(api: ApiClient) = VideosApiHandle(api)
}

/** Kotlin's equality of two possibly null values. */

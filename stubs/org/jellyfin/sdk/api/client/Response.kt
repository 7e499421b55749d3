// Stand-in for the server SDK's Response: an API call's decoded content and HTTP status, read with `by`.
package org.jellyfin.sdk.api.client

import kotlin.reflect.KProperty

class Response<T>(val content: T, val status: Int = 200) {
	operator fun getValue(thisRef: Any?, property: KProperty<*>): T = content
}

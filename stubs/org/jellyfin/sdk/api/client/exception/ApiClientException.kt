// Stand-in for the server SDK's client exceptions: a failed call, and an answer with a non-2xx status.
package org.jellyfin.sdk.api.client.exception

open class ApiClientException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

class InvalidStatusException(val status: Int) : ApiClientException("Invalid HTTP status: $status")

package unnamed

import okhttp3.OkHttpClient

/** The second API client: its HTTP client has no request timeout, for calls that wait on the server. */
class ApiClientWrapper(val client: OkHttpClient)

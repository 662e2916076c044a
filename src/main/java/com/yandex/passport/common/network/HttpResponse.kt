package com.yandex.passport.common.network

/**
 * Where a backend request goes: the environment's base URL and, when the request names one, the
 * path under it.
 */
data class HttpResponse(
    val baseUrl: String,
    val path: String?,
) {
    /** The full address: the base URL, followed by the path when there is one. */
    val url: String get() = if (path == null) baseUrl else baseUrl.trimEnd('/') + "/" + path.trimStart('/')
}

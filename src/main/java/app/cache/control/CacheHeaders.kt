package app.cache.control

import network.Headers2

private val DEFAULT_CONTROL =
    CacheControlHeaderData(
        allowCache = false,
        freshTime = null,
        staleTime = null,
        cacheModes = emptySet(),
        cacheLabel = null
    )

/**
 * Extracts the freshTime from the response headers.
 */
fun parseFreshTimeMillis(headers: Headers2): Long? {
    val control =
        CacheControlHeaderData.parse(headers)

    // Fractional seconds are truncated toward zero, so 1.5 gives 1500 and 0.0004 gives 0.
    return control?.freshTime?.toMillis()
}

/**
 * Checks if Document-Stale-If-Error header is present and true.
 */
fun isStaleIfError(headers: Headers2): Boolean = headers["Document-Stale-If-Error"]
    ?.trim()
    ?.toString() == "true"

/**
 * Converts a Double representing seconds to milliseconds.
 */
private fun Double.toMillis(): Long = (this * 1000).toLong()

/*
 * Holds the web success page URL and its two message timeouts in milliseconds.
 */
package app.screen

internal data class SuccessWebConfiguration(
    val url: String,
    val loadMessageTimeoutMillis: Long,
    val startMessageTimeoutMillis: Long
)

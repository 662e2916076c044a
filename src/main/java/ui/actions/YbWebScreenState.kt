/*
 * Fixed inputs for the web screen: page URL and two timeouts.
 */
package ui.actions

internal data class YbWebScreenState(
    val url: String,
    val startedTimeoutMillis: Long,
    val loadedTimeoutMillis: Long
)

/*
 * Holds a loaded top-up setup: its scenario, optional page URL and optional message timeouts.
 */
package app.loading

internal data class TopupConfiguration(
    val actionScenario: String,
    val webPageUrl: String?,
    val startMessageTimeoutMillis: Long?,
    val loadMessageTimeoutMillis: Long?,
)

/*
 * URL plus the start and load timeouts, in milliseconds, for the web payment screen.
 */
package app.webpay

public data class BelveRenYbWebParams(
    val url: String,
    val startedTimeoutMillis: Long,
    val loadedTimeoutMillis: Long,
)

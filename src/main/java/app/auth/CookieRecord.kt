/*
 * Pairs a URI string with the cookie names kept for it.
 */
package app.auth

internal class CookieRecord(
    val uri: String,
    val names: Set<String>,
)

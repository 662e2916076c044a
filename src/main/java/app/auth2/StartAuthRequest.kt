/*
 * Input for StartAuthContract; a phone is required unless stated otherwise.
 */
package app.auth2

data class StartAuthRequest(
    val reason: String?,
    val phoneRequired: Boolean = true
)

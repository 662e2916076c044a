/*
 * Pairs a user agent string with a message; either may be null.
 */
package debugpanel

data class ServiceInfo(
    val userAgentString: String?,
    val message: String?
)

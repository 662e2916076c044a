/*
 * Optional production and testing host names; a null field makes a handler use its fixed fallback
 * host.
 */
package messenger.hosts

data class EnvironmentHosts(
    val production: String? = null,
    val testing: String? = null
)

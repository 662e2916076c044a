/*
 * Result of reading a server list: an invalid marker or the parsed servers.
 */
package dallera

sealed class ServerListResult {
    open class Invalid() : ServerListResult()
    data class Valid(val servers: List<LogServer>) : ServerListResult()
}

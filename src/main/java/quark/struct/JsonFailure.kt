package quark.struct

/**
 * The failure a JSON text that is no struct gives: the reason, for the caller's log or error
 * message.
 */
data class JsonFailure(val message: String)

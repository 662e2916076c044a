/*
 * Base call exception, which can be built with or without a message.
 */
package app.calls.exception

open class CallException : Exception {
    constructor(): super()
    constructor(message: String): super(message)
}

/*
 * Holds a string value in shared state.
 */
package app.slice

import app.state.SharedState

class StringSlice(
    val value: String
) : SharedState.Combinable {

    override fun copy() = StringSlice(value)

    override fun plus(slice: SharedState.Combinable): SharedState.Combinable {
        // Combining keeps the incoming slice when it is a StringSlice; any other type leaves this
        // one unchanged.
        return (slice as? StringSlice) ?: this
    }

}

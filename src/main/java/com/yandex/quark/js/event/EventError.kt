package com.yandex.quark.js.event

/**
 * Why an event from the JS side could not be read.
 */
internal sealed interface EventError {

    /** No event type goes by the name the JS side sent. */
    data object UnknownType : EventError

    /** The payload does not read as the payload of the named type. */
    data class InvalidPayload(val type: String, val cause: Exception) : EventError
}

/*
 * Error type for JSON serialization and deserialization failures, built through companion
 * factories.
 */
package com.yandex.xplat.common

open class JSONError(message: String, cause: Throwable? = null) : YSError(message, cause) {
    companion object JSONErrorFactory {
        fun serializeFailed(cause: Throwable?): JSONError {
            // The cause is replaced by a new Throwable that carries only the original message, so
            // its type and stack trace are lost. A null cause gives a Throwable with a null
            // message.
            return JSONError("Unable to JSON-serialize object", Throwable(cause?.message))
        }

        fun deserializeFailed(jsonValue: String? = null, cause: Throwable? = null): JSONError {
            // A null jsonValue renders as empty quotes.
            return JSONError("Unable to JSON-deserialize object \"${jsonValue ?: ""}\"", cause)
        }

        fun deserializeFailedForKind(kind: JSONItemKind): JSONError {
            return JSONError("Unable to JSON-deserialize object: ${kind.name}")
        }
    }

    override val message: String? = message
}

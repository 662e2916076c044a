/*
 * Builds errors for failed reads of a JSONItem tree. The constructor is private, so instances come
 * only from these factories. Each message embeds the whole offending item as rendered by
 * JSONFormatter.toJsonString, plus kind names from JSONFormatter.kindToString where a target kind
 * is involved.
 */
package com.yandex.xplat.common

open class JSONDeserializationError private constructor(message: String) : YSError(message){
    companion object JSONDeserializationErrorFactory {
        fun castFailed(item: JSONItem, target: JSONItemKind): JSONDeserializationError {
            return JSONDeserializationError("Failed to cast JSONItem of kind \"${JSONFormatter.kindToString(item.kind)}\" to kind \"${JSONFormatter.kindToString(target)}\", json: \"${JSONFormatter.toJsonString(item)}\"")
        }

        fun mapQueryFailed(item: JSONItem, key: String, target: JSONItemKind): JSONDeserializationError {
            return JSONDeserializationError("Failed to query MapJSONItem for key \"$key\" of kind \"${JSONFormatter.kindToString(target)}\", json: \"${JSONFormatter.toJsonString(item)}\"")
        }

        fun keyQueryFailed(item: JSONItem, key: String): JSONDeserializationError {
            return JSONDeserializationError("Failed to query MapJSONItem for key \"$key\", json: \"${JSONFormatter.toJsonString(item)}\"")
        }

        /**
         * error is typed Any, so it reaches the message only through string interpolation.
         */
        fun unknownFailure(item: JSONItem, error: Any): JSONDeserializationError {
            return JSONDeserializationError("Failed to deserialize JSONItem: \"${JSONFormatter.toJsonString(item)}\", unkown error: \"$error\"")
        }

        /**
         * Only the wrapped error's message is copied into the text, and the YSError itself is not
         * kept as a cause.
         */
        fun deserializationFailed(item: JSONItem, error: YSError): JSONDeserializationError {
            return JSONDeserializationError("Failed to deserialize JSONItem: \"${JSONFormatter.toJsonString(item)}\", error: \"${error.message}\"")
        }
    }
}

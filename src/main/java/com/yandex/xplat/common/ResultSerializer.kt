package com.yandex.xplat.common

/**
 * Thin wrapper that passes both directions straight to the given codec.
 */
open class ResultSerializer(private val serializer: JsonCodec) {
    open fun deserialize(contents: String): ExpressionWrapper {
        return serializer.deserialize(contents)
    }

    open fun serialize(item: JSONItem): ExpressionWrapper {
        return serializer.serialize(item)
    }
}

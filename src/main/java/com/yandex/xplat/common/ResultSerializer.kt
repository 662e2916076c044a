/*
 * Delegates parsing and serializing of JSON items to the given JsonCodec; both methods are open to
 * overriding.
 */
package com.yandex.xplat.common

open class ResultSerializer(private val serializer: JsonCodec) {
    open fun deserialize(contents: String): ExpressionWrapper<JSONItem> {
        return serializer.parse(contents)
    }

    open fun serialize(item: JSONItem): ExpressionWrapper<String> {
        return serializer.serialize(item)
    }
}

package com.yandex.xplat.common

/** Turns JSON text into [JSONItem]s and back. */
interface JsonCodec {
    fun parse(item: String): ExpressionWrapper<JSONItem>

    fun serialize(item: JSONItem): ExpressionWrapper<String>
}

package com.yandex.passport.api

/**
 * [AdditionalActionResponse] operations for code that keeps the response as its raw string.
 */
internal object AdditionalActionCodec {
    fun create(value: String): String = AdditionalActionResponse(value).value

    fun areEqual(first: String, second: String): Boolean =
        AdditionalActionResponse(first) == AdditionalActionResponse(second)

    fun hash(value: String): Int = AdditionalActionResponse(value).hashCode()

    fun describe(value: String): String = AdditionalActionResponse(value).toString()
}

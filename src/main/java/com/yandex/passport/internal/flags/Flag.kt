/*
 * Typed flag base holding a storage key, a non-null default and parsing from stored text.
 */
package com.yandex.passport.internal.flags

sealed class Flag(val key: String, val defaultValue: Any, private val type: Type) {

    abstract fun parse(s: String?): Any?

    enum class Type {
        BOOLEAN, INT, STRING, ENUM, JSON_ARRAY, TITLE
    }
}

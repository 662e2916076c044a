/*
 * Base of the JSON tree. Each item fixes its kind at construction, and the as methods check that
 * kind before downcasting, returning null on a mismatch. The require methods turn that null into a
 * thrown castFailed error.
 */
package com.yandex.xplat.common

abstract class JSONItem protected constructor(val kind: JSONItemKind) {
    open fun isMap(): Boolean {
        return kind == JSONItemKind.map
    }

    open fun isString(): Boolean {
        return kind == JSONItemKind.string
    }

    open fun asMap(): MapJSONItem? {
        return if (isMap()) this as MapJSONItem else null
    }

    open fun asString(): StringJSONItem? {
        return if (isString()) this as StringJSONItem else null
    }

    open fun requireMap(): MapJSONItem {
        return requireOrThrow(asMap(), JSONDeserializationError.castFailed(this, JSONItemKind.map)) as MapJSONItem
    }

    open fun requireString(): StringJSONItem {
        return requireOrThrow(asString(), JSONDeserializationError.castFailed(this, JSONItemKind.string)) as StringJSONItem
    }
}

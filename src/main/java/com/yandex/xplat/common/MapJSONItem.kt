package com.yandex.xplat.common

/**
 * A JSON object: its values by key, in the order they were put.
 */
open class MapJSONItem(val value: MutableMap<String, JSONItem> = linkedMapOf()) : JSONItem(JSONItemKind.map) {

    /** Puts the item under the key, replacing what was there, and returns this map, so calls chain. */
    open fun put(key: String, item: JSONItem): MapJSONItem {
        value[key] = item
        return this
    }

    /** Puts the string under the key; returns this map. */
    open fun putString(key: String, value: String): MapJSONItem = put(key, StringJSONItem(value))

    /** Puts the string under the key only when it is not null; returns this map. */
    open fun putStringIfPresent(key: String, value: String?): MapJSONItem =
        if (value != null) putString(key, value) else this
}

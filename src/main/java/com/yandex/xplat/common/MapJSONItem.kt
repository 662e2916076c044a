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
}

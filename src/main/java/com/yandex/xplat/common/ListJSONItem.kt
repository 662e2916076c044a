package com.yandex.xplat.common

/**
 * A JSON array: its items in order.
 */
open class ListJSONItem(val items: MutableList<JSONItem> = mutableListOf()) : JSONItem(JSONItemKind.array) {

    /** Appends the item and returns this list, so calls chain. */
    open fun add(item: JSONItem): ListJSONItem {
        items.add(item)
        return this
    }
}

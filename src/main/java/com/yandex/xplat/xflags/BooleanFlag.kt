/*
 * Boolean flag type: the value is written as a BooleanJSONItem, and a JSON item is read back only
 * when its kind is boolean.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.BooleanJSONItem
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind

class BooleanFlag(name: String, value: Boolean) : Flag<Boolean>(name, value) {

    override fun serializeValue(value: Boolean): JSONItem {
        return BooleanJSONItem(value)
    }

    override fun parseValue(json: JSONItem): Boolean? {
        if (json.kind == JSONItemKind.boolean_) {
            return (json as BooleanJSONItem).value
        }
        // Any non-boolean JSON item yields null rather than an error.
        return null
    }
}

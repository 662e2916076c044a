/*
 * A flag holding a string, whose values are written as JSON string items and read back only from
 * JSON strings.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.StringJSONItem

class StringFlag(
    name: String,
    defaultValue: String
) : Flag<String>(name, defaultValue) {
    override fun serializeValue(value: String): JSONItem {
        return this.toJson(value)
    }

    override fun parseValue(json: JSONItem): String? {
        // Non-string JSON such as a number gives null instead of being turned into text.
        if (json.kind != JSONItemKind.string) {
            return null
        }
        val stringItem = json as StringJSONItem
        return stringItem.value
    }

    fun toJson(value: String): JSONItem {
        return StringJSONItem(value)
    }
}

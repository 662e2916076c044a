/*
 * Wraps a string as a flag value of type String_, giving it back as text or as a JSON string node.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.StringJSONItem

class StringFlagValue(
    private val value: String
) : FlagValue(VariableType.String_) {
    override fun toNode(): JSONItem {
        return StringJSONItem(value)
    }

    override fun getStringValue(): String {
        return value
    }
}

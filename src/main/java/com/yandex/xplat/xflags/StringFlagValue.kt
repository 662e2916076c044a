package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.StringJSONItem

/**
 * Holds a fixed string; its type is always String_.
 */
class StringFlagValue(
    private val value: String
) : FlagValue(VariableType.String_) {
    override fun toJson(): JSONItem {
        return StringJSONItem(value)
    }

    override val stringValue: String get() {
        return value
    }
}

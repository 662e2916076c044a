package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.ListJSONItem

/**
 * A list literal's values; its type is always List.
 */
class ListFlagValue(
    private val values: List<FlagValue>
) : FlagValue(VariableType.List) {
    override fun toNode(): JSONItem {
        return ListJSONItem(values.map { it.toNode() }.toMutableList())
    }

    override fun getListValue(): List<FlagValue> {
        return values
    }
}

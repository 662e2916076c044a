/*
 * A flag value of Version type that keeps a VersionValue and serializes to a JSON string of its
 * text.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.StringJSONItem

open class VersionVariable(private val value: VersionValue) : FlagValue(VariableType.Version) {
    override fun toNode(): JSONItem {
        // Only the raw version text is written, with no type marker.
        return StringJSONItem(this.value.value)
    }

    fun getValue(): VersionValue {
        return this.value
    }
}

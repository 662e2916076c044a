/*
 * Parses stored text as an index into the values array, so "1" picks values[1]; non-numeric or
 * out-of-range text gives the default.
 */
package com.yandex.passport.internal.flags

internal class EnumFlag(key: String, defaultValue: Enum<*>, private val values: Array<Enum<*>>) : Flag(key, defaultValue, Type.ENUM) {

    override fun parse(s: String?): Enum<*> {
        val index = s?.toIntOrNull() ?: return defaultValue as Enum<*>

        if (index < 0 || index >= values.size) {
            return defaultValue as Enum<*>
        }

        return values[index]
    }
}

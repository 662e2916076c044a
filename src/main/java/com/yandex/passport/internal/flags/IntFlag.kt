/*
 * Parses stored text as an Int; null or non-numeric text gives the default.
 */
package com.yandex.passport.internal.flags

internal class IntFlag(key: String, defaultValue: Int) : Flag(key, defaultValue, Type.INT) {

    override fun parse(s: String?): Int {
        return s?.toIntOrNull() ?: defaultValue as Int
    }
}

/*
 * Parses "0" as false and "1" as true; any other text, or null, gives the default.
 */
package com.yandex.passport.internal.flags

internal class BooleanFlag(key: String, defaultValue: Boolean) : Flag(key, defaultValue, Type.BOOLEAN) {

    override fun parse(s: String?): Boolean {
        return when (s) {
            "0" -> false
            "1" -> true
            else -> defaultValue as Boolean
        }
    }
}

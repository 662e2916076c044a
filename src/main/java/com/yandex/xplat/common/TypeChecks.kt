/*
 * Tests at runtime whether a value is a String.
 */
package com.yandex.xplat.common

object TypeChecks {

    fun isString(value: Any): Boolean {
        return when (value) {
            is String -> true
            else -> false
        }
    }
}

/*
 * Holds a JSON integer as a Long and records whether it was built from a Long or an Int.
 */
package com.yandex.xplat.common

open class IntegerJSONItem private constructor(private val value: Long, private val fromLong: Boolean) : JSONItem(JSONItemKind.integer) {

    companion object IntegerJSONItemFactory {
        fun fromInt(value: Int): IntegerJSONItem {
            return IntegerJSONItem(intToLong(value), false)
        }

        fun fromLong(value: Long): IntegerJSONItem {
            return IntegerJSONItem(value, true)
        }
    }

    open fun getIntValue(): Int {
        return longToInt(value)
    }

    open fun getLongValue(): Long {
        return value
    }

    /**
     * fromInt sets this to false and fromLong sets it to true, so it reports which factory built
     * the item.
     */
    fun isFromLong(): Boolean = fromLong
}

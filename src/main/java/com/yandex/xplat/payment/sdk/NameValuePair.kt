/*
 * Holds a name/value string pair and parses it from JSON leniently.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.MapJSONItem

open class NameValuePair(val name: String,
                                  val value: String) {
    companion object {
        fun fromJson(item: JSONItem): NameValuePair? {
            // Any RuntimeException raised by the cast or the field reads, such as a
            // ClassCastException when the item is not a map, yields null instead of propagating.
            try {
                val jsonMap = item as MapJSONItem
                return NameValuePair(name = jsonMap.requireStringField("name"), value = jsonMap.requireStringField("value"))
            } catch (exception: RuntimeException) {
                return null
            }
        }
    }
}

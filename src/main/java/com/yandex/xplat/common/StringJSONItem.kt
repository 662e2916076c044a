/*
 * Leaf JSON item that wraps one String, with its kind fixed to string.
 */
package com.yandex.xplat.common

open class StringJSONItem(val value: String) : JSONItem(JSONItemKind.string)

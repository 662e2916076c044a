/*
 * A JSON number held as a Double, tagged as double_.
 */
package com.yandex.xplat.common

open class DoubleJSONItem(val value: Double) : JSONItem(JSONItemKind.double_)

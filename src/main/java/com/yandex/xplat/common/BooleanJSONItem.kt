/*
 * A JSON true or false, tagged with the boolean_ item kind.
 */
package com.yandex.xplat.common

open class BooleanJSONItem(val value: Boolean) : JSONItem(JSONItemKind.boolean_)

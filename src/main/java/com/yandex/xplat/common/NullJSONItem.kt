/*
 * The JSON null: no value, only the nullItem kind tag.
 */
package com.yandex.xplat.common

open class NullJSONItem : JSONItem(JSONItemKind.nullItem)

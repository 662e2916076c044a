/*
 * Turns a JSONItem tree into JSON text with org.json. toJson rebuilds maps and lists recursively
 * as JSONObject and JSONArray. Scalars go through JSONConverter.unwrap and JSONObject.wrap.
 */
package com.yandex.xplat.common

import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes [JSONItem]s as JSON text.
 */
object JSONFormatter {

    /** The JSON name of the kind, as error messages show it. */
    fun kindToString(kind: JSONItemKind): String = when (kind) {
        JSONItemKind.nullItem -> "null"
        JSONItemKind.double_ -> "double"
        JSONItemKind.string -> "string"
        JSONItemKind.integer -> "integer"
        JSONItemKind.boolean_ -> "boolean"
        JSONItemKind.array -> "array"
        JSONItemKind.map -> "map"
    }

    /**
     * A scalar that wraps to a String is quoted and escaped. One that ends up null after
     * unwrapping or wrapping comes out as the text null.
     */
    fun toJsonString(item: JSONItem): String = when (item) {
        is MapJSONItem -> toJson(item).toString()
        is ListJSONItem -> toJson(item).toString()
        else -> JSONObject.wrap(JSONConverter.unwrap(item))?.let { value ->
            if (value is String) JSONObject.quote(value) else value.toString()
        } ?: "null"
    }

    /** Same as the top-level [decodeJSONItem]. */
    fun <T> decodeJSONItem(item: JSONItem, materializer: (JSONItem) -> T): ExpressionWrapper<T> =
        com.yandex.xplat.common.decodeJSONItem(item, materializer)

    /**
     * A null scalar becomes JSONObject.NULL, so its key or array slot is kept.
     */
    private fun toJson(item: JSONItem): Any = when (item) {
        is MapJSONItem -> JSONObject().also { json -> item.value.forEach { (key, value) -> json.put(key, toJson(value)) } }
        is ListJSONItem -> JSONArray().also { json -> item.items.forEach { json.put(toJson(it)) } }
        else -> JSONConverter.unwrap(item) ?: JSONObject.NULL
    }
}

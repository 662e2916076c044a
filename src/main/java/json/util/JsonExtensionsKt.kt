/*
 * Reads org.json values without throwing and unwraps arrays and objects into Kotlin lists and
 * maps. toList and toMap pass unwrappers to the map functions, and these unwrappers recurse back
 * into toList and toMap for nested arrays and objects.
 */
package json.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * runCatching turns any exception from the getter, such as a missing or unconvertible field, into
 * null.
 */
fun JSONObject.getBooleanOrNull(name: String): Boolean? = runCatching { getBoolean(name) }.getOrNull()

fun JSONObject.getDoubleOrNull(name: String): Double? = runCatching { getDouble(name) }.getOrNull()

fun JSONObject.getIntOrNull(name: String): Int? = runCatching { getInt(name) }.getOrNull()

fun JSONObject.getStringOrNull(name: String): String? = runCatching { getString(name) }.getOrNull()

fun JSONArray.mapJsonArray(convertValue: (Int, Any) -> Any?): List<Any?> {
    val result = ArrayList<Any?>(length())
    // An entry is skipped when opt gives null or convertValue returns null, so the list can be
    // shorter than the array and later indices shift. A JSON null arrives as JSONObject.NULL and
    // is kept.
    repeat(length()) { index ->

        val value = opt(index)?.let { convertValue(index, it) } ?: return@repeat

        result.add(value)
    }
    return result
}

fun JSONArray.toList(): List<Any?> = mapJsonArray(::unwrapArrayValue)

fun JSONObject.mapJsonObject(convertValue: (String, Any) -> Any?): Map<String, Any?> {
    // The LinkedHashMap keeps entries in the order keys() yields them.
    val result = LinkedHashMap<String, Any?>(length())
    val fields = keys()
    while (fields.hasNext()) {
        val key = fields.next()

        val value = opt(key)?.let { convertValue(key, it) } ?: continue

        result[key] = value
    }
    return result
}

fun JSONObject.toMap(): Map<String, Any?> = mapJsonObject(::unwrapObjectValue)

private fun unwrapArrayValue(index: Int, value: Any): Any? = unwrapJsonValue(value)

private fun unwrapObjectValue(key: String, value: Any): Any? = unwrapJsonValue(value)

private fun unwrapJsonValue(value: Any): Any? =
    when (value) {
        is JSONArray -> value.toList()
        is JSONObject -> value.toMap()
        else -> value
    }

/*
 * toMap and toJsonObject each handle one level and hand every value to fromJsonValue or
 * toJsonValue, which recurse back into them for nested objects and arrays, so any depth converts.
 */
package jsonconvert

import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts between org.json objects and plain maps and lists (JsonMapAdapter's two directions):
 * nested objects become maps, arrays lists, JSONObject.NULL null; and back.
 */
object JsonMapConverter {

    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any?> {
        // LinkedHashMap keeps the entries in the order the JSONObject's keys iterate.
        val map = LinkedHashMap<String, Any?>()
        for (key in json.keys()) {
            map[key] = fromJsonValue(json.opt(key))
        }
        return map
    }

    @JvmStatic
    fun toJsonObject(map: Map<String, *>): JSONObject {
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key, toJsonValue(value))
        }
        return json
    }

    private fun fromJsonValue(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { fromJsonValue(value.opt(it)) }
        // JSONObject.NULL is org.json's sentinel for an explicit JSON null.
        JSONObject.NULL -> null
        else -> value
    }

    private fun toJsonValue(value: Any?): Any? = when (value) {
        // org.json's put removes a key when given a null value, so the sentinel is what keeps the
        // key present.
        null -> JSONObject.NULL
        is Map<*, *> -> toJsonObject(value.entries.associate { it.key.toString() to it.value })
        is Iterable<*> -> JSONArray().also { array -> value.forEach { array.put(toJsonValue(it)) } }
        is Array<*> -> JSONArray().also { array -> value.forEach { array.put(toJsonValue(it)) } }
        else -> value
    }
}

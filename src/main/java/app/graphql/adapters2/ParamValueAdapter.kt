/*
 * Converts one StrictPlaqueAction.Param, a pair of strings, between JSON and Kotlin. fromJson
 * takes key and value in any order, and toJson always writes key first.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ParamValueAdapter : Adapter<StrictPlaqueAction.Param> {
    /**
     * A name's position in this list is the selectName index the when branches match: key is 0 and
     * value is 1.
     */
    private val RESPONSE_NAMES = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StrictPlaqueAction.Param {
        var key: String? = null
        var value: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both parts are required, so an object without key or value throws NullPointerException.
        return StrictPlaqueAction.Param(key = key!!, value = value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StrictPlaqueAction.Param) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

/*
 * Maps PlaqueMetric.NameValuePair to and from JSON as two required strings, name and value,
 * written back in that fixed order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object NameValuePairAdapter: Adapter<PlaqueMetric.NameValuePair> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueMetric.NameValuePair {
        var name: String? = null
        var value: String? = null
        while (true) {
            // The index from selectName picks the field, so input order is free:
            // {"value":"3","name":"a"} still sets name to a and value to 3.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, and if either was absent its !! throws.
        return PlaqueMetric.NameValuePair(
            name = name!!,
            value = value!!,
        )
    }

    /**
     * Writes only the two name/value pairs, and the enclosing braces come from the wrapper.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueMetric.NameValuePair) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

/*
 * Reads and writes a KeyValuePair as a flat JSON object of two strings, name and value, using the
 * built-in StringAdapter for both. Parsing accepts the keys in either order, and writing always
 * emits name then value.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object KeyValueAdapter : Adapter<KeyValuePair> {
    /**
     * The positions here define the indexes 0 and 1 that fromJson switches on.
     */
    private val RESPONSE_NAMES = listOf<String>(
        "name",
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyValuePair {
        var name: String? = null
        var value: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both strings are required: an empty string passes, but a missing key makes the !! throw.
        return KeyValuePair(
            name =
                name!!,
            value =
                value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyValuePair) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}

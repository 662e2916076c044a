/*
 * Converts SynthesisVoicesQuery.Voice to and from a flat JSON object of two strings, name and
 * uuid.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.queries.SynthesisVoicesQuery

object NameUuidAdapter : Adapter<SynthesisVoicesQuery.Voice> {
    /**
     * selectName returns an index into this list: 0 for name, 1 for uuid.
     */
    private val RESPONSE_NAMES = listOf("name", "uuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisVoicesQuery.Voice {
        var name: String? = null
        var uuid: String? = null
        loop@ while (true) {
            // Example: {"uuid":"u1","name":"n1"} yields 1 and then 0, so key order in the input
            // does not matter; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both strings are required: a missing key leaves its variable null and the !! throws.
        return SynthesisVoicesQuery.Voice(
                name = name!!,
                uuid = uuid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynthesisVoicesQuery.Voice) {
        // Output always puts name before uuid, whatever order the input used.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}

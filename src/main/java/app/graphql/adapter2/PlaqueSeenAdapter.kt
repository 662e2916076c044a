/*
 * Reads and writes the plaqueSeen mutation's data, a single required status enum that
 * PlaqueSeenStatusAdapter converts.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.PLAQUE_SEEN_STATUS
import json.JsonWriter2
import operations.PlaqueSeenMutation
import graphql.adapters.PlaqueSeenStatusAdapter

internal object PlaqueSeenAdapter : Adapter<PlaqueSeenMutation.Data> {
    private val fieldNames = listOf("plaqueSeen")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueSeenMutation.Data {
        var plaqueSeen: PLAQUE_SEEN_STATUS? = null

        while (reader.selectName(fieldNames) == 0) {
            // The status adapter is used without nullable(), so this field is treated as non-null.
            plaqueSeen = PlaqueSeenStatusAdapter.fromJson(reader, customScalarAdapters)
        }

        // If "plaqueSeen" is absent, checkNotNull throws IllegalStateException.
        return PlaqueSeenMutation.Data(
            plaqueSeen = checkNotNull(plaqueSeen)
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueSeenMutation.Data) {
        writer.name("plaqueSeen")
        PlaqueSeenStatusAdapter.toJson(writer, customScalarAdapters, value.plaqueSeen)
    }
}

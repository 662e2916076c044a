/*
 * Writes the variables of the external-start operation, which consist of a single id string.
 * Reading throws IllegalStateException, because this type only appears as input.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter
import operation.ExternalStartOperation

object IdInputAdapter : Adapter<ExternalStartOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalStartOperation {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalStartOperation) {
        // Only the name and value are written here; the caller must already have opened the
        // enclosing object.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}

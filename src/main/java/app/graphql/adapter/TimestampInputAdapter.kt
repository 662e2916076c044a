/*
 * Writes a SyncParamsInput for Apollo as two required keys: cursor as a string, and fromTs through
 * the custom TimestampAdapter. It has no optional fields, so every call emits both keys. fromJson
 * throws because the type is input-only.
 */
package app.graphql.adapter

import app.graphql.scalar.TimestampAdapter
import app.graphql.input.SyncParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.json.JsonWriter2

internal object TimestampInputAdapter : Adapter<SyncParamsInput> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncParamsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SyncParamsInput
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("fromTs")
        // fromTs uses the same TimestampAdapter as readAt in the reading-progress adapters, so all
        // these inputs share one wire format for time values.
        TimestampAdapter.toJson(writer, customScalarAdapters, value.fromTs)
    }
}

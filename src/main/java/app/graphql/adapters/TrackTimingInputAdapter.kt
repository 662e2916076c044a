/*
 * Serializes the three variables of GetAudioBookLongRecapQuery, uuid, seconds and trackNumber, as
 * name/value pairs. It can only write, never read.
 */
package app.graphql.adapters

import app.queries.GetAudioBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Writes the variables of [GetAudioBookLongRecapQuery]: `uuid: ID!`, `seconds: Int!`, `trackNumber: Int!`.
 */
object TrackTimingInputAdapter : Adapter<GetAudioBookLongRecapQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioBookLongRecapQuery {
        // Reading is not supported: every call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetAudioBookLongRecapQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes pairs only, with no beginObject or endObject, so the caller must already have a JSON
     * object open. uuid goes through StringAdapter and the two counts through IntAdapter, always
     * in this order.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetAudioBookLongRecapQuery) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("seconds")
        IntAdapter.toJson(writer, customScalarAdapters, value.seconds)
        writer.name("trackNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.trackNumber)
    }
}

/*
 * Serializes an AudiobookProgressUpdatedInput listening-progress report into JSON variables;
 * reading it back always throws. Each field is passed to a scalar or enum adapter: consumptionType
 * to ConsumptionTypeAdapter, listenedAt to TimestampAdapter, numbers to IntAdapter or
 * DoubleAdapter, and text to StringAdapter. Keys are written in alphabetical order, and only
 * sessionId and timespent can be left out.
 */
package app.graphql.adapter

import app.graphql.input.AudiobookProgressUpdatedInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present
import json.JsonWriter2
import scalar.TimestampAdapter

object ListeningEventInputAdapter: Adapter<AudiobookProgressUpdatedInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudiobookProgressUpdatedInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudiobookProgressUpdatedInput) {

        // Only key/value pairs are written here, so the enclosing object must already be open on
        // the writer.
        writer.run {
            name("consumptionType")
            ConsumptionTypeAdapter.toJson(writer, customScalarAdapters,value.consumptionType)
            name("documentUuid")
            StringAdapter.toJson(writer, customScalarAdapters,value.documentUuid)
            name("fromSeconds")
            // fromSeconds, toSeconds and trackNumber are non-null Ints, so they always appear in
            // the output exactly as given.
            IntAdapter.toJson(writer, customScalarAdapters,value.fromSeconds)
            name("listenedAt")
            // The JSON form of listenedAt is decided entirely by TimestampAdapter.
            TimestampAdapter.toJson(writer, customScalarAdapters,value.listenedAt)
            // An Absent sessionId drops the key, while Present(null) writes an explicit null, so
            // the two cases produce different JSON.
            if (value.sessionId is Optional.Present) {
                name("sessionId")
                NullableStringAdapter.present().toJson(writer,customScalarAdapters, value.sessionId as Optional.Present<String?>   )
            }
            name("speedMultiplier")
            // speedMultiplier is written as a JSON number, for example 1.5.
            DoubleAdapter.toJson(writer, customScalarAdapters,value.speedMultiplier)
            // timespent follows the same Absent/Present split: Present(42) writes "timespent": 42,
            // and Absent writes nothing.
            if (value.timespent is Optional.Present) {
                name("timespent")
                NullableIntAdapter.present().toJson(writer,customScalarAdapters, value.timespent as Optional.Present<Int?>   )
            }
            name("timezoneId")
            StringAdapter.toJson(writer, customScalarAdapters,value.timezoneId)
            name("toSeconds")
            IntAdapter.toJson(writer, customScalarAdapters,value.toSeconds)
            name("trackNumber")
            IntAdapter.toJson(writer, customScalarAdapters,value.trackNumber)
            name("uuid")
            StringAdapter.toJson(writer, customScalarAdapters,value.uuid)

        }
    }
}

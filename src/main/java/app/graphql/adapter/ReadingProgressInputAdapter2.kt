/*
 * Serializes a ComicbookProgressUpdatedInput page-view report into JSON variables, with keys in
 * alphabetical order. Required fields are always written, while sessionId and timespent are
 * written only when Present. It mirrors ListeningEventInputAdapter, with pageNumber and viewedAt
 * taking the place of the audio position and time fields. fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.input.ComicbookProgressUpdatedInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present
import json.JsonWriter2
import scalar.TimestampAdapter

object ReadingProgressInputAdapter2: Adapter<ComicbookProgressUpdatedInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicbookProgressUpdatedInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicbookProgressUpdatedInput) {

        writer.run {
            name("consumptionType")
            // consumptionType is delegated to ConsumptionTypeAdapter, which writes the enum's
            // rawValue as a string.
            ConsumptionTypeAdapter.toJson(writer, customScalarAdapters,value.consumptionType)
            name("documentUuid")
            StringAdapter.toJson(writer, customScalarAdapters,value.documentUuid)
            name("pageNumber")
            // pageNumber is a non-null Int, so it is always written exactly as given.
            IntAdapter.toJson(writer, customScalarAdapters,value.pageNumber)
            // An Absent sessionId leaves the key out. Present(null) writes null, and Present("s1")
            // writes "sessionId": "s1".
            if (value.sessionId is Optional.Present) {
                name("sessionId")
                NullableStringAdapter.present().toJson(writer,customScalarAdapters, value.sessionId as Optional.Present<String?>   )
            }
            // With an Absent timespent no key is written, and Present(30) writes "timespent": 30.
            if (value.timespent is Optional.Present) {
                name("timespent")
                NullableIntAdapter.present().toJson(writer,customScalarAdapters, value.timespent as Optional.Present<Int?>   )
            }
            name("timezoneId")
            StringAdapter.toJson(writer, customScalarAdapters,value.timezoneId)
            name("uuid")
            StringAdapter.toJson(writer, customScalarAdapters,value.uuid)
            name("viewedAt")
            // The JSON form of viewedAt is decided by TimestampAdapter.
            TimestampAdapter.toJson(writer, customScalarAdapters,value.viewedAt)

        }
    }
}

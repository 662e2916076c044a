/*
 * Serializes a TextbookProgressUpdatedInput for Apollo. It combines a nested range object under
 * cfi, an enum, plain strings, a custom timestamp scalar and two optional fields. Required keys
 * are written on every call. sessionId and timespent appear only when they hold Optional.Present.
 * fromJson throws because this type is only sent, never received.
 */
package app.graphql.adapter

import app.graphql.scalar.TimestampAdapter
import app.graphql.input.TextbookProgressUpdatedInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.json.JsonWriter2

internal object ReadingProgressInputAdapter : Adapter<TextbookProgressUpdatedInput> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): TextbookProgressUpdatedInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TextbookProgressUpdatedInput
    ) {
        writer.name("cfi")
        // obj() writes the range as a nested JSON object under the cfi key, with its own begin and
        // end around the range fields.
        RangeInputAdapter.obj().toJson(writer,
                customScalarAdapters, value.cfi)
        writer.name("consumptionType")
        ConsumptionTypeAdapter.toJson(writer, customScalarAdapters, value.consumptionType)
        writer.name("documentUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)
        writer.name("readAt")
        // readAt goes through TimestampAdapter from the scalar package instead of a built-in
        // Apollo adapter, so its JSON form is whatever that adapter writes.
        TimestampAdapter.toJson(writer, customScalarAdapters, value.readAt)
        // Optional fields are written only when a value was explicitly set
        if (value.sessionId is Optional.Present) {
            writer.name("sessionId")
            NullableStringAdapter.present().toJson(writer,
                    customScalarAdapters, value.sessionId as Optional.Present)
        }
        // timespent as Present(null) writes null, Present(30) writes 30, and Absent leaves the key
        // out.
        if (value.timespent is Optional.Present) {
            writer.name("timespent")
            NullableIntAdapter.present().toJson(writer,
                    customScalarAdapters, value.timespent as Optional.Present)
        }
        // timezoneId and uuid are required strings. They are written after the optional fields,
        // which leaves every key in alphabetical order.
        writer.name("timezoneId")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezoneId)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}

/*
 * Serializes TextSerialProgressUpdatedInput for Apollo. It writes the same keys as
 * ReadingProgressInputAdapter, plus a required episodeUuid placed right after documentUuid.
 * Required keys are always emitted. sessionId and timespent are emitted only when
 * Optional.Present, so a caller that leaves them Absent sends a shorter object rather than nulls.
 * Reading is not supported, and fromJson throws.
 */
package app.graphql.adapter

import app.graphql.scalar.TimestampAdapter
import app.graphql.input.TextSerialProgressUpdatedInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.json.JsonWriter2

internal object ReadingSessionInputAdapter : Adapter<TextSerialProgressUpdatedInput> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialProgressUpdatedInput {
        // Reading this input type from a response is treated as a programming error and fails
        // immediately.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TextSerialProgressUpdatedInput
    ) {
        writer.name("cfi")
        // obj() turns the cfi range into a nested JSON object instead of writing its fields flat
        // into this object.
        RangeInputAdapter.obj().toJson(writer,
                customScalarAdapters, value.cfi)
        writer.name("consumptionType")
        ConsumptionTypeAdapter.toJson(writer, customScalarAdapters, value.consumptionType)
        writer.name("documentUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)
        // episodeUuid is required and is sent as a plain string. Without it, this object would
        // carry the same keys as a textbook progress update.
        writer.name("episodeUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.episodeUuid)
        writer.name("readAt")
        // readAt uses the custom TimestampAdapter, the same adapter the textbook progress input
        // uses, so both inputs share one timestamp format.
        TimestampAdapter.toJson(writer, customScalarAdapters, value.readAt)
        // Optional fields are written only when a value was explicitly set
        if (value.sessionId is Optional.Present) {
            // An Absent sessionId leaves out both the key and the value; Present(null) writes
            // sessionId: null.
            writer.name("sessionId")
            // LongAdapter unwraps Optional.Present; sessionId uses NullableStringAdapter while timespent uses
            // NullableIntAdapter.
            NullableStringAdapter.present().toJson(writer,
                    customScalarAdapters, value.sessionId as Optional.Present)
        }
        // Same rule as sessionId but numeric: Present(45) writes timespent: 45, and Absent leaves
        // the key out.
        if (value.timespent is Optional.Present) {
            writer.name("timespent")
            NullableIntAdapter.present().toJson(writer,
                    customScalarAdapters, value.timespent as Optional.Present)
        }
        // The two required strings come after the optional keys, so the output stays in
        // alphabetical key order whichever optionals are present.
        writer.name("timezoneId")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezoneId)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}

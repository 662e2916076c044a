/*
 * Serializes an EventData as a GraphQL input object; it only writes and refuses to read.
 * eventReason, target and language are always written. eventSessionId, features, tariffName and
 * optionNames are written only when they hold Optional.Present, so an Absent value leaves the key
 * out entirely rather than sending null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import graphql.adapters.TransitionLanguageAdapter
import operations.EventData

object EventInputAdapter : Adapter<EventData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventData {
        // Any attempt to parse this type from a response fails immediately with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventData) {
        // Optional variables are written only when present
        if (value.eventSessionId is Optional.Present) {
            writer.name("eventSessionId")
                // present() unwraps the Optional, and the nullable string adapter lets
                // Present(null) go out as an explicit JSON null.
                NullableStringAdapter.present().toJson(
                    writer, customScalarAdapters, value.eventSessionId
                )
        }

        writer.name("eventReason")
            StringAdapter.toJson(writer, customScalarAdapters, value.eventReason)
        writer.name("target")
            StringAdapter.toJson(writer, customScalarAdapters, value.target)
        if (value.features is Optional.Present) {
            writer.name("features")
                // nullable() wraps the list rather than its elements. The list itself may be null,
                // but each element is written with the non-null StringAdapter.
                StringAdapter.list().nullable().present().toJson(
                    writer, customScalarAdapters, value.features
                )
        }

        if (value.tariffName is Optional.Present) {
            writer.name("tariffName")
                NullableStringAdapter.present().toJson(
                    writer, customScalarAdapters, value.tariffName
                )
        }

        if (value.optionNames is Optional.Present) {
            writer.name("optionNames")
                StringAdapter.list().nullable().present().toJson(
                    writer, customScalarAdapters, value.optionNames
                )
        }

        // language is written without any Optional check, so it is always present and always the
        // last key.
        writer.name("language")
        TransitionLanguageAdapter.toJson(writer, customScalarAdapters, value.language)
    }
}

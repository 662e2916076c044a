package app.graphql.adapter

import app.graphql.input.UserLibraryBooksParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.json.JsonWriter2

/**
 * Serializes UserLibraryBooksParamsInput for Apollo. Only state is required. contentFilter,
 * cursor, step and year are each written only when their Optional is Present, so an Absent field
 * is left out of the JSON instead of being sent as null. Keys come out in alphabetical order, with
 * state between cursor and step. It cannot read the type back, and fromJson throws.
 */
internal object LibraryPageInputAdapter : Adapter<UserLibraryBooksParamsInput> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLibraryBooksParamsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UserLibraryBooksParamsInput
    ) {
        // Optional fields are written only when a value was explicitly set
        if (value.contentFilter is Optional.Present) {
            // nullable() lets Present(null) write a JSON null. present() strips the
            // Optional.Present wrapper before the enum adapter sees the value.
            writer.name("contentFilter")
            // The content filter is wrapped twice, Present unwrapping by LongAdapter then
            // IntAdapter around the enum adapter.
            UserLibraryContentFilterAdapter.nullable().present().toJson(writer,
                    customScalarAdapters, value.contentFilter as Optional.Present)
        }
        // A cursor of Present(null) is still sent as an explicit null, which is not the same as
        // leaving the key out when the cursor is Absent.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer,
                    customScalarAdapters, value.cursor as Optional.Present)
        }
        writer.name("state")
        // state has no Optional check, so it is written on every call. The enum adapter emits its
        // raw string.
        UserLibraryStateAdapter.toJson(writer, customScalarAdapters, value.state)
        if (value.step is Optional.Present) {
            writer.name("step")
            NullableIntAdapter.present().toJson(writer,
                    customScalarAdapters, value.step as Optional.Present)
        }
        // year follows the same rule as step: Present(2020) writes year: 2020, Present(null)
        // writes year: null, and Absent writes nothing.
        if (value.year is Optional.Present) {
            writer.name("year")
            NullableIntAdapter.present().toJson(writer,
                    customScalarAdapters, value.year as Optional.Present)
        }
    }
}

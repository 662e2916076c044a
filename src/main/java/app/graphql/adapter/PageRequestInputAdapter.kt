/*
 * Writes the paging parameters of a BookshelfPostsParamsInput (cursor, order and step) as JSON
 * variables. Every field is optional, so each one is written only when Present. If all three are
 * absent, nothing is written and the caller's object stays empty. fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.input.BookshelfPostsParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvivan.graphql.schema.type.BookshelfOrder
import json.JsonWriter2

object PageRequestInputAdapter: Adapter<BookshelfPostsParamsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfPostsParamsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsParamsInput) {

        writer.run {
            // Present(null) writes "cursor": null, while Absent writes no key at all.
            if (value.cursor is Optional.Present) {
                name("cursor")
                NullableStringAdapter.present().toJson(writer,customScalarAdapters, value.cursor as Optional.Present<String?>   )
            }
            if (value.order is Optional.Present) {
                name("order")
                // nullable() lets a Present(null) order come out as JSON null. A set value goes
                // through BookshelfOrderAdapter, which writes its rawValue string.
                BookshelfOrderAdapter.nullable().present().toJson(writer,customScalarAdapters, value.order as Optional.Present<BookshelfOrder?>   )
            }
            if (value.step is Optional.Present) {
                name("step")
                // For example, Present(20) writes "step": 20 and Present(null) writes "step":
                // null.
                NullableIntAdapter.present().toJson(writer,customScalarAdapters, value.step as Optional.Present<Int?>   )
            }

        }
    }
}

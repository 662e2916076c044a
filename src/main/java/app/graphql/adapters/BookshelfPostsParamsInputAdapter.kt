/*
 * Serializes the BookshelfPostsQuery variables as a JSON input object: bookshelfUuid as a string,
 * then postsParams through PageRequestInputAdapter. The type is only ever sent, never read, so
 * fromJson fails at once with the IllegalStateException raised by error(). toJson just hands off
 * to writeValue.
 */
package app.graphql.adapters

import app.graphql.adapter.PageRequestInputAdapter
import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookshelfPostsParamsInputAdapter : Adapter<BookshelfPostsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfPostsQuery = error("Input type used in output position")

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsQuery) {
        // Both fields are written unconditionally and always in this order. No Optional check
        // guards either one, so neither can be left out of the output.
        writer.name("bookshelfUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.bookshelfUuid)
        writer.name("postsParams")
        PageRequestInputAdapter.obj().toJson(writer, customScalarAdapters, value.postsParams)
    }
}

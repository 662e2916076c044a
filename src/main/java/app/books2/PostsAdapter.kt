/*
 * JSON adapter for the comments count, used as an `Adapter` with Apollo's `JsonReader` and
 * `JsonWriter2`.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes ImpressionWithoutBookFragment.Comments as an object with a single required integer "total".
 */
object PostsAdapter : Adapter<ImpressionWithoutBookFragment.Comments> {
    private val RESPONSE_NAMES = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionWithoutBookFragment.Comments {
        var total: Int? = null
        // Reads fields while `selectName` matches index 0; any other result ends the loop, and a
        // repeated "total" overwrites the earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            total = IntAdapter.fromJson(reader, customScalarAdapters) as kotlin.Int?
        }

        // The `!!` throws if "total" never appeared or was null, so the field is mandatory.
        return ImpressionWithoutBookFragment.Comments(total!!)

    }

    /**
     * Writes only the name and value, not the object braces, so the caller must open and close the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ImpressionWithoutBookFragment.Comments) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)

    }
}

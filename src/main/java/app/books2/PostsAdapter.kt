package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes Owner.Comments as an object with a single required integer "total".
 */
object PostsAdapter : Adapter<Owner.Comments> {
    private val RESPONSE_NAMES = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Owner.Comments {
        var total: Int? = null
        // Any name other than "total" stops reading, so fields after it are not consumed here.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            total = IntAdapter.fromJson(reader, customScalarAdapters) as kotlin.Int?
        }

        // Throws NullPointerException if "total" was missing.
        return Owner.Comments(total!!)

    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Owner.Comments) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)

    }
}

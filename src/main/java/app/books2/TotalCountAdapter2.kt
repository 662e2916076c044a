/*
 * Maps BookshelfFragment.Posts, which carries a single required integer total, to and from JSON.
 * fromJson reads total through IntAdapter and stops at the first unmatched index. writeValue
 * writes the same key back and leaves the braces to whatever wraps the adapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A parser for [BookshelfFragment.Posts]
 */
object TotalCountAdapter2 : Adapter<BookshelfFragment.Posts> {
    private val responseNames = listOf(
        "total",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfFragment.Posts {
        var total: Int? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // total!! throws NullPointerException when the object had no total key, so {} fails rather
        // than giving zero.
        return BookshelfFragment.Posts(
            total = total!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfFragment.Posts) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfFragment.Posts) {
        writer.name("total") // total
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}

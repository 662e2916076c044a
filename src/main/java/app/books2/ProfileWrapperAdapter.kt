/*
 * Handles SeriesSectionFragment.Page, which holds the object's __typename and a seriesFragment
 * that BookDetailsAdapter4 parses from the same JSON object. Reading takes __typename first, then
 * rewinds the reader and passes the whole object to BookDetailsAdapter4. Writing puts __typename
 * first and follows it with that adapter's fields in the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A parser for [SeriesSectionFragment.Page]
 */
object ProfileWrapperAdapter : Adapter<SeriesSectionFragment.Page> {
    private val responseNames = listOf(
        "__typename", // 0
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesSectionFragment.Page {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind goes back to this object's first key so BookDetailsAdapter4 can read the fields
        // the loop above skipped; it needs a buffered reader.
        reader.rewind()
        val seriesFragment = BookDetailsAdapter4.fromJson(reader, customScalarAdapters)

        // A missing __typename throws NullPointerException here.
        return SeriesSectionFragment.Page(
            __typename = typename!!,
            seriesFragment = seriesFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesSectionFragment.Page) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesSectionFragment.Page) {
        writer.name("__typename") // __typename
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        BookDetailsAdapter4.toJson(writer, customScalarAdapters, value.seriesFragment)
    }

}

package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Progress keeps __typename plus one ReadingStatusAdapter fragment read from the same reader.
 */
object ItemDataAdapter : Adapter<FullTextBookFragment.Progress> {

    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextBookFragment.Progress {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = d_2.a.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        // Must run after the __typename loop and before ReadingStatusAdapter reads.
        reader.h()
        val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename fails with a NullPointerException rather than the
        // IllegalStateException used in BookItemDataAdapter.
        return FullTextBookFragment.Progress(
            typename = typename!!,
            progressFragment = progressFragment
        )
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullTextBookFragment.Progress) {
        writer.name("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // Progress fields are written into the same object after __typename.
        ReadingStatusAdapter.b(writer, customScalarAdapters, value.progressFragment)
    }
}

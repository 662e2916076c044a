/*
 * Parses and writes a FullTextBookFragment.Progress, which pairs the object's __typename with a
 * progress fragment read from the same object. fromJson scans for __typename, rewinds, and hands
 * the whole object to ReadingStatusAdapter. toJson writes __typename and then that adapter's
 * fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ItemDataAdapter : Adapter<FullTextBookFragment.Progress> {

    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextBookFragment.Progress {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        // Unlike the page adapter, no type condition is checked here, so the progress fragment is
        // always parsed after the rewind.
        reader.rewind()
        val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object had no __typename, and by then
        // the fragment has already been parsed.
        return FullTextBookFragment.Progress(
            __typename = typename!!,
            progressFragment = progressFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullTextBookFragment.Progress) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
    }
}

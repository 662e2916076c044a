/*
 * Reads and writes the progress of a full audiobook: its __typename plus one progress fragment
 * handled by ReadingStatusAdapter. fromJson reads __typename, rewinds, and lets
 * ReadingStatusAdapter read the same object from its start. toJson writes the fragment's fields
 * flat after __typename.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypedFragmentAdapter2 : Adapter<FullAudioBookFragment.Progress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullAudioBookFragment.Progress {
        var typeName: String? = null

        // No possible-type check follows, so the fragment below is read for every type name.
        while (reader.selectName(responseNames) == 0) {
            typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // The fragment reads its fields from the start of the same object
        reader.rewind()
        val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException, and this happens only
        // after the fragment has already been read.
        return FullAudioBookFragment.Progress(
            __typename = typeName!!,
            progressFragment = progressFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: FullAudioBookFragment.Progress,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ReadingStatusAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.progressFragment,
        )
    }

    private val responseNames = listOf("__typename")
}

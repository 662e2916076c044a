package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypedFragmentAdapter2 : Adapter<ListItemLines.ReadingProgress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListItemLines.ReadingProgress {
        var typeName: String? = null

        // Any key other than "__typename" ends the loop, so only a leading __typename is captured
        // here.
        while (reader.selectName(responseNames) == 0) {
            typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // The fragment reads its fields from the start of the same object
        reader.rewind()
        val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException.
        return ListItemLines.ReadingProgress(
            typename = typeName!!,
            progressFragment = progressFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ListItemLines.ReadingProgress,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written flat into the same object, after __typename.
        ReadingStatusAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.progressFragment,
        )
    }

    private val responseNames = listOf("__typename")
}

/*
 * Builds FullTextSerialFragment.Progress from a JSON object that holds __typename beside the
 * progress fragment's own fields, and writes it back in the same flat way. fromJson first scans
 * for __typename, then rewinds so ReadingStatusAdapter can read the fragment from the start of the
 * same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameEntryAdapter : Adapter<FullTextSerialFragment.Progress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextSerialFragment.Progress {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter sees every field
        reader.rewind()
        // ReadingStatusAdapter gets the reader positioned at the object's first field, not after
        // __typename.
        val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes !! throw NullPointerException even when the progress fragment
        // parsed.
        return FullTextSerialFragment.Progress(
            __typename = typename!!,
            progressFragment = progressFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullTextSerialFragment.Progress) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullTextSerialFragment.Progress) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The progress fragment's fields are written into the current object.
        ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}

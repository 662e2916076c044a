package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes SeriesFragment.Cover: the __typename field plus the fields of the image fragment,
 * which share one JSON object.
 */
object ContentItemAdapter3 : Adapter<SeriesFragment.Cover> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesFragment.Cover {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName returns -1 for names outside RESPONSE_NAMES, which ends the loop.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter sees every field
        reader.rewind()
        // Parses from the same object, so a duplicate rewind or a missing one would leave it
        // reading the wrong position.
        val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)

        // A response without __typename fails here with a NullPointerException.
        return SeriesFragment.Cover(
            __typename = typename!!,
            coverFragment = coverFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesFragment.Cover) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesFragment.Cover) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Fragment fields follow __typename in the same object; no new object is opened.
        ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}

/*
 * Converts AudioBookFragment to and from JSON. fromJson reads the availability and book objects in
 * whatever order they arrive, each through its own adapter wrapped with obj(true). writeValue
 * writes them back as two named fields into an object the caller has already opened.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvailabilityBookAdapter3 : Adapter<AudioBookFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookFragment {
        var availability: AudioBookFragment.Availability? = null
        var book: AudioBookFragment.Book? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the whole nested object into a buffer before the wrapped adapter
                // runs.
                0 -> availability = AvailabilityBookAdapter4.obj(true).fromJson(reader, customScalarAdapters)
                1 -> book = ChapterAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field is absent from the JSON, its variable stays null and the !! here throws
        // NullPointerException.
        return AudioBookFragment(
            availability = availability!!,
            book = book!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookFragment) {
        writer.name("availability")
        AvailabilityBookAdapter4.obj(true).toJson(writer, customScalarAdapters, value.availability)

        writer.name("book")
        ChapterAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
    }

    private val RESPONSE_NAMES = listOf(
        "availability",
        "book"
    )
}

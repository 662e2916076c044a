/*
 * Converts an AudioBookSnippetFragment to and from Apollo JSON. fromJson reads the __typename and
 * availability keys, rewinds, and lets BookItemAdapter build snippetAudioBookFragment from the
 * same object. toJson writes the two own keys and then hands the writer to BookItemAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object AvailabilitySnippetFragmentAdapter : com.apollographql.apollo3.api.Adapter<AudioBookSnippetFragment> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "availability"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AudioBookSnippetFragment {
        var typename: String? = null
        var availability: AudioBookSnippetFragment.AudioBookAvailability? = null
        while (true) {
            // Indices follow RESPONSE_NAMES, so the key "availability" selects 1. Any other result
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) wraps TypenameDoubleAdapter so that availability is read as a nested
                // JSON object in buffered form.
                1 -> availability = TypenameDoubleAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val snippetAudioBookFragment = BookItemAdapter.fromJson(reader, customScalarAdapters)
        // Both !! checks throw NullPointerException if __typename or availability was absent.
        return AudioBookSnippetFragment(
            typename = typename!!,
            availability = availability!!,
            snippetAudioBookFragment = snippetAudioBookFragment
        )
    }

    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AudioBookSnippetFragment) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("availability")
        TypenameDoubleAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
        // The fragment writes into the object that already holds __typename and availability, so
        // the caller must open and close it.
        BookItemAdapter.toJson(writer, customScalarAdapters,
                value.snippetAudioBookFragment
        )
    }
}

/*
 * Converts an AvailabilitySnippetComicBookFragment by reading its __typename and availability
 * fields. It then rewinds and lets BookAvailabilityAdapter read the whole object again as the
 * nested snippet fragment. toJson writes __typename and availability under their names, then the
 * snippet fragment's fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ItemAvailabilityAdapter : Adapter<AvailabilitySnippetComicBookFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AvailabilitySnippetComicBookFragment {
        var _typename: String? = null
        var _availability: AvailabilitySnippetComicBookFragment.Availability? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the availability object, which lets AvailabilityAdapter2 call
                // rewind() on it after reading __typename.
                1 -> _availability = AvailabilityAdapter2.obj(true)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val _snippetComicBookFragment = reader.run {
            // Go back to the start of the object so the fragment adapter reads it whole
            rewind()
            BookAvailabilityAdapter.fromJson(this, customScalarAdapters)
        }
        // Both __typename and availability are required; if either is absent from the JSON, its !!
        // throws a NullPointerException.
        return AvailabilitySnippetComicBookFragment(
            __typename = _typename!!,
            availability = _availability!!,
            snippetComicBookFragment = _snippetComicBookFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AvailabilitySnippetComicBookFragment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("availability")
        AvailabilityAdapter2.obj(true).toJson(writer, customScalarAdapters, value.availability)

        BookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetComicBookFragment)
    }

    private val RESPONSE_NAMES = listOf<String>("__typename", "availability")
}

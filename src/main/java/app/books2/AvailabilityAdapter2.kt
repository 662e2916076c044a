/*
 * Converts the Availability object of a comic-book fragment to and from JSON. fromJson picks up
 * __typename, then rewinds and hands the whole object to AgeStateAdapter. toJson writes __typename
 * and then that adapter's fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvailabilityAdapter2 : Adapter<AvailabilitySnippetComicBookFragment.Availability> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilitySnippetComicBookFragment.Availability {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind() needs a reader that can replay the object, such as one handed over through
        // obj(true) as ItemAvailabilityAdapter does; a missing __typename makes the !! below
        // throw.
        val _availability = reader.run {
            // Go back to the start of the object so the fragment adapter reads it whole
            rewind()
            AgeStateAdapter.fromJson(this, customScalarAdapters)
        }
        return AvailabilitySnippetComicBookFragment.Availability(
            __typename = _typename!!,
            availabilityFragment = _availability
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilitySnippetComicBookFragment.Availability) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
    }

    private val RESPONSE_NAMES = listOf<String>("__typename")
}

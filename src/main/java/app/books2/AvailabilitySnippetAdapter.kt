/*
 * Converts the availability entry between JSON and
 * AvailabilitySnippetTextSerialFragment.Availability, keeping the object's __typename alongside
 * the fields AgeStateAdapter decodes. Reading scans the object once for __typename, then rewinds
 * so AgeStateAdapter reads the same object from its start. Writing emits __typename and then lets
 * AgeStateAdapter add its fields to the same open object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads availability as a typename plus AgeStateAdapter's fields taken from the same
 * object.
 */
object AvailabilitySnippetAdapter: Adapter<AvailabilitySnippetTextSerialFragment.Availability> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilitySnippetTextSerialFragment.Availability {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The loop has already moved past the object's fields, so rewinding is what lets
        // AgeStateAdapter see them at all.
        reader.rewind()
        val availabilityFragment = AgeStateAdapter.fromJson(reader, customScalarAdapters)

        // If __typename never appeared, typename is still null and the !! throws
        // NullPointerException instead of building a value.
        return AvailabilitySnippetTextSerialFragment.Availability(
            __typename = typename!!,
            availabilityFragment = availabilityFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilitySnippetTextSerialFragment.Availability) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
    }

}

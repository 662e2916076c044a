/*
 * Builds a SnippetTextSerialFragment.Availability by reading the same JSON object three times:
 * once for __typename, then once each for the subscriptions and age-restriction fragments. Writing
 * merges the __typename pair and both fragments' fields into a single object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object SnippetFragmentAdapter : Adapter<SnippetTextSerialFragment.Availability> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetTextSerialFragment.Availability {
        var typename: String? = null

        // Only __typename is matched in this pass; any selectName result other than 0 ends it,
        // leaving the remaining fields to the fragment adapters.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        reader.rewind() // back to the start of the object before reading the fragment

        // Relies on the rewind above; without it this adapter would start where the typename pass
        // stopped instead of at the object's first field.
        val subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind() // back to the start of the object before reading the fragment

        // The read, rewind, read order must be kept so that each fragment adapter sees the whole
        // object.
        val ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)

        return SnippetTextSerialFragment.Availability(
            __typename = typename!!,
            subscriptionsFragment = subscriptionsFragment,
            ageRestrictionFragment = ageRestrictionFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SnippetTextSerialFragment.Availability) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SnippetTextSerialFragment.Availability) {
        with(writer) {
            name("__typename")
            StringAdapter.toJson(this, customScalarAdapters, value.__typename)

            // Both fragment writers add their pairs to the current object with no name of their
            // own, so their keys sit beside __typename.
            SubscriptionsAdapter.writeValue(writer, customScalarAdapters, value.subscriptionsFragment)

            AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
        }
    }
}

/*
 * Reads and writes the Availability part of FullComicBookFragment as one JSON object that holds
 * __typename plus the fields of two fragments. fromJson takes __typename by name. It then rewinds
 * the reader twice, so that AgeStateAdapter and then SubscriptionsAdapter each parse the same
 * object from its start. toJson writes __typename and lets both fragment adapters add their fields
 * into that one object, with no nesting.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object AvailabilityAdapter4 : Adapter<FullComicBookFragment.Availability> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullComicBookFragment.Availability {
        var typename: String? = null
        var availabilityFragment: AvailabilityFragment? = null
        var subscriptionsFragment: SubscriptionsFragment? = null

        // The loop ends on the first selectName result other than 0, so every other field is left
        // for the fragment adapters.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each rewind puts the reader back at the object's start. Without the second one,
        // SubscriptionsAdapter would begin where AgeStateAdapter stopped and miss fields.
        reader.rewind()
        availabilityFragment = AgeStateAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)
        // If __typename or either fragment is absent, its local stays null and !! throws a
        // NullPointerException.
        return FullComicBookFragment.Availability(
            __typename = typename!!,
            availabilityFragment = availabilityFragment!!,
            subscriptionsFragment = subscriptionsFragment!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullComicBookFragment.Availability) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
        SubscriptionsAdapter.toJson(writer, customScalarAdapters, value.subscriptionsFragment)
    }
}

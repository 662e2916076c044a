/*
 * Builds a FullTextSerialFragment.Availability from one JSON object that is read three times: once
 * for __typename, once by AgeStateAdapter and once by SubscriptionsAdapter. Each of the two
 * fragments comes from the same set of fields. Writing emits __typename and then lets each
 * fragment adapter add its own fields to the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ContentItemAdapter2: Adapter<FullTextSerialFragment.Availability> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextSerialFragment.Availability {
        var typename: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each fragment adapter reads to the end of the object, so the reader is rewound before
        // each of them. Dropping the second rewind would leave SubscriptionsAdapter with nothing
        // to read.
        reader.rewind()
        val availabilityFragment = AgeStateAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val subscriptionsFragment = SubscriptionsAdapter.fromJson(reader, customScalarAdapters)

        // The result fails with NullPointerException when __typename is absent.
        return FullTextSerialFragment.Availability(
            __typename = typename!!,
            availabilityFragment = availabilityFragment,
            subscriptionsFragment = subscriptionsFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: FullTextSerialFragment.Availability
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AgeStateAdapter.toJson(writer, customScalarAdapters, value.availabilityFragment)
        // The subscriptions fragment is written through SubscriptionsAdapter.writeValue rather
        // than toJson.
        SubscriptionsAdapter.writeValue(writer, customScalarAdapters, value.subscriptionsFragment)
    }
}

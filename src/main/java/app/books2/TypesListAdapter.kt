/*
 * Reads and writes SubscriptionsFragment.Subscription, a list of type names. fromJson collects the
 * types array through StringAdapter.list(), and writeValue writes it back under the same name into
 * an object the caller opened. SubscriptionsAdapter provides that object through obj().
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypesListAdapter : Adapter<SubscriptionsFragment.Subscription> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionsFragment.Subscription {
        var types: List<String>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each array element must be a string, and the list keeps the JSON order and any
                // duplicates.
                0 -> types = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing types field throws through !!, while an empty array yields an empty list.
        return SubscriptionsFragment.Subscription(
            types = types!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionsFragment.Subscription) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionsFragment.Subscription) {
        writer.name("types")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.types)
    }

    private val RESPONSE_NAMES = listOf(
        "types"
    )
}

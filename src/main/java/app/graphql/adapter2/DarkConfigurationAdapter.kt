/*
 * Converts the dark-theme configuration item, reading __typename in a short loop and then
 * rewinding so PopupsAdapter can parse the popups from the same object. Reading depends on that
 * rewind, so the caller must supply a reader that can go back, which ThemeConfigurationAdapter
 * does with obj(true). On output, __typename is written first and PopupsAdapter then fills in the
 * rest of the same object without opening a new one.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.PopupsAdapter
import json.JsonWriter2
import operations.ThemeQueryData

/**
 * Response adapter for [ThemeQueryData.DarkConfigurationItem].
 */
object DarkConfigurationAdapter: Adapter<ThemeQueryData.DarkConfigurationItem> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemeQueryData.DarkConfigurationItem {
        var names = RESPONSE_NAMES
        var _infTypename: String? = null

        // Only index 0 ("__typename") keeps the loop running; if the key repeats, the last value
        // wins.
        while (reader.selectName(names) == 0) {
            _infTypename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        }

        // reader.rewind() must come before PopupsAdapter reads from the same reader. Keep the two calls
        // in this order.
        reader.rewind()
        val _vMaybeCompositeOffer = PopupsAdapter.fromJson(reader, customScalarAdapters)

        // The !! turns a missing "__typename" into a NullPointerException, since this item cannot
        // be built without it.
        return ThemeQueryData.DarkConfigurationItem(_infTypename!!, _vMaybeCompositeOffer)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ThemeQueryData.DarkConfigurationItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PopupsAdapter.toJson(writer, customScalarAdapters, value.popups)
    }
}

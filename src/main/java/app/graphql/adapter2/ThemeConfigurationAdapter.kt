/*
 * Converts the theme response, which holds a light configuration and a dark configuration, each
 * parsed by its own adapter. Both nested adapters are wrapped in obj(true) because each one
 * rewinds the reader after reading __typename, and the buffered object lets that rewind work.
 * Field order in the JSON does not matter on reading. Writing always emits "configuration" first,
 * then "darkConfiguration".
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.ThemeQueryData

/**
 * Response adapter for [ThemeQueryData.ThemeData].
 */
object ThemeConfigurationAdapter: Adapter<ThemeQueryData.ThemeData> {
    private val RESPONSE_NAMES: List<String> = listOf("configuration", "darkConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemeQueryData.ThemeData {
        var names = RESPONSE_NAMES
        var _infConfiguration: ThemeQueryData.ConfigurationItem? = null
        var _infDarkConfiguration: ThemeQueryData.DarkConfigurationItem? = null

        while (true) {
            // For example, the name "darkConfiguration" gives index 1 and goes to
            // DarkConfigurationAdapter. A result outside 0 and 1 ends the loop.
            when (reader.selectName(names)) {
                0 -> _infConfiguration = ConfigurationAdapter.obj(true).fromJson(reader, customScalarAdapters) as ThemeQueryData.ConfigurationItem
                1 -> _infDarkConfiguration = DarkConfigurationAdapter.obj(true).fromJson(reader, customScalarAdapters) as ThemeQueryData.DarkConfigurationItem

                else -> break
            }
        }

        // Both configurations are required, so a response lacking either key throws a
        // NullPointerException here.
        return ThemeQueryData.ThemeData(_infConfiguration!!, _infDarkConfiguration!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ThemeQueryData.ThemeData) {
        writer.name("configuration")
        ConfigurationAdapter.obj(true).toJson(writer, customScalarAdapters, value.configuration)
        writer.name("darkConfiguration")
        // obj(true) is kept on the writing side as well, so reading and writing use the same
        // wrapped adapter.
        DarkConfigurationAdapter.obj(true).toJson(writer, customScalarAdapters, value.darkConfiguration)
    }
}

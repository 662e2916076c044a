/*
 * Converts GroupDisplayRules to and from JSON. Only __typename is read here. After a rewind,
 * DarkConfigurationSettingsAdapter parses the same object again, and its result is stored as
 * groupDisplayRules.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PlaqueItemAdapter : Adapter<GroupDisplayRules> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = run {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        reader.rewind()
        val darkConfigurationSection = DarkConfigurationSettingsAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object had no __typename, even though
        // the delegate has already parsed the object by then.
        GroupDisplayRules(
            __typename = typename!!,
            groupDisplayRules = darkConfigurationSection
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupDisplayRules) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Adds the delegate's fields to the object the caller has open; nothing here begins or
        // ends an object.
        DarkConfigurationSettingsAdapter.toJson(writer, customScalarAdapters, value.groupDisplayRules)
    }
}

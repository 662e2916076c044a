/*
 * Reads and writes display rules as a __typename plus rules taken from the same JSON object by
 * LayoutSettingsAdapter. fromJson scans for __typename, rewinds the reader to the object's start,
 * and lets LayoutSettingsAdapter read the object again. toJson writes __typename and then the
 * rules' own fields flat in that object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameValueAdapter2 : Adapter<PlaqueWidgetRules.DisplayRules> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaqueWidgetRules.DisplayRules {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, LayoutSettingsAdapter would begin after the fields the scan already
        // passed.
        reader.rewind()
        val displayRules = LayoutSettingsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes typename!! throw NullPointerException, even though the rules
        // were already read.
        return PlaqueWidgetRules.DisplayRules(
            __typename = typename!!,
            plaqueDisplayRules = displayRules
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueWidgetRules.DisplayRules,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LayoutSettingsAdapter.toJson(writer, customScalarAdapters, value.plaqueDisplayRules)
    }
}

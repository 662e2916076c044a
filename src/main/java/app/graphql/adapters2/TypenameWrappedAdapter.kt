/*
 * Builds a PlaqueWidget.DisplayWidgetRules by reading "__typename" from a JSON object, rewinding,
 * and letting DisplayRulesAdapter read plaqueWidgetRules from that same object. write flattens
 * both back into the caller's open object: the typename first, then whatever
 * DisplayRulesAdapter.toJson emits.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameWrappedAdapter : Adapter<PlaqueWidget.DisplayWidgetRules> {
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidget.DisplayWidgetRules) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidget.DisplayWidgetRules {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // Both reads share one object, so DisplayRulesAdapter must start from its first field
        // rather than where the typename loop left off; a missing "__typename" still throws at the
        // !! below.
        reader.rewind()
        val plaqueWidgetRules = DisplayRulesAdapter.fromJson(reader, customScalarAdapters)

        return PlaqueWidget.DisplayWidgetRules(
            __typename = typename!!,
            plaqueWidgetRules = plaqueWidgetRules
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidget.DisplayWidgetRules) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        DisplayRulesAdapter.toJson(writer, customScalarAdapters, value.plaqueWidgetRules)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}

/*
 * An internal adapter that converts VERTICAL_RULE to its rawValue and back, using UNKNOWN__ for
 * strings that no constant matches.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.VERTICAL_RULE
import json.JsonWriter2

internal object VerticalRuleAdapter : Adapter<VERTICAL_RULE> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: VERTICAL_RULE,
    ) {
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): VERTICAL_RULE {
        // !! throws NullPointerException on JSON null.
        val raw = reader.nextString()!!
        // Compares the string with each constant's rawValue in declaration order, and the first
        // match wins.
        return VERTICAL_RULE.values().firstOrNull { it.rawValue == raw } ?: VERTICAL_RULE.UNKNOWN__
    }
}

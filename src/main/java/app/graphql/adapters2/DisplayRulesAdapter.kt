/*
 * Reads and writes PlaqueWidgetRules, which has six fields: a nested displayRules object, an
 * opacity, horizontal and vertical rules, a fixed width and a width type. fromJson fills local
 * variables from the fields as they arrive, in any order, and then builds the object. toJson
 * writes all six fields in a fixed order. The position of each name in RESPONSE_NAMES is the
 * number of the branch in fromJson that reads it, so the list and the when must change together.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.HORIZONTAL_RULE
import com.yandex.plus.core.graphql.type.VERTICAL_RULE
import com.yandex.plus.core.graphql.type.WIDTH_TYPE
import graphql.adapters.HorizontalRuleAdapter
import graphql.adapters.VerticalRuleAdapter
import graphql.adapters.WidthTypeAdapter

object DisplayRulesAdapter : Adapter<PlaqueWidgetRules> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidgetRules {
        var displayRules: PlaqueWidgetRules.DisplayRules? = null
        var opacity: Int? = null
        var horizontalRule: HORIZONTAL_RULE? = null
        var verticalRule: VERTICAL_RULE? = null
        var widthFix: Int? = null
        var widthType: WIDTH_TYPE? = null
        // Loops until selectName returns an index that has no branch, such as -1, and a name seen
        // twice keeps its last value. For example, the key widthFix maps to index 4 and is read by
        // NullableIntAdapter.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> displayRules =
                    (TypenameValueAdapter2.obj(true)).fromJson(reader, customScalarAdapters)

                1 -> opacity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> horizontalRule =
                    HorizontalRuleAdapter.nullable().fromJson(reader, customScalarAdapters)

                3 -> verticalRule =
                    VerticalRuleAdapter.nullable().fromJson(reader, customScalarAdapters)

                4 -> widthFix = (NullableIntAdapter.fromJson(reader, customScalarAdapters))
                5 -> widthType = WidthTypeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // displayRules and widthType are the only required fields: if either never appeared, its
        // !! throws NullPointerException, while the other four stay null when absent.
        return PlaqueWidgetRules(
            displayRules = displayRules!!,
            opacity = opacity,
            horizontalRule = horizontalRule,
            verticalRule = verticalRule,
            widthFix = widthFix,
            widthType = widthType!!
        )
    }

    private val RESPONSE_NAMES =
        listOf("displayRules", "opacity", "horizontalRule", "verticalRule", "widthFix", "widthType")

    /**
     * Writes every key even when its value is null, so opacity, both rules and widthFix appear as
     * JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetRules) {
        writer.name("displayRules")
        (TypenameValueAdapter2.obj(true))
            .toJson(writer, customScalarAdapters, value.displayRules)
        writer.name("opacity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.opacity)
        writer.name("horizontalRule")
        HorizontalRuleAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.horizontalRule)
        writer.name("verticalRule")
        VerticalRuleAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.verticalRule)
        writer.name("widthFix")
        (NullableIntAdapter).toJson(writer, customScalarAdapters, value.widthFix)
        writer.name("widthType")
        WidthTypeAdapter.toJson(writer, customScalarAdapters, value.widthType)
    }
}

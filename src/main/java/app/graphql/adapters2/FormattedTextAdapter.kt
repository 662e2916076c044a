/*
 * Converts styled-text properties (id, text, optional textColor, bold and italic flags) between
 * Apollo JSON and StyledTextFragment.OnStyledTextProperties. fromJson fills one local variable per
 * field as selectName reports each known name, in whatever order the names arrive. It stops at the
 * first index that matches no branch and then builds the object. toJson writes the same five
 * fields in a fixed order, each name call followed by exactly one value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object FormattedTextAdapter : Adapter<StyledTextFragment.OnStyledTextProperties> {
    /**
     * Each entry's position is the branch number in fromJson's when, so reordering this list
     * without reordering the branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "text",
        "textColor",
        "isBold",
        "isItalic"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StyledTextFragment.OnStyledTextProperties {
        var id: String? = null
        var text: String? = null
        var textColor: StyledTextFragment.TextColor? = null
        var isBold: Boolean? = null
        var isItalic: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                // Only textColor may be null: the nested object is read through
                // NamedStrictActionAdapter, and a JSON null gives a null textColor.
                2 -> textColor =
                    NamedStrictActionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                3 -> isBold = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> isItalic = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id, text, isBold or isItalic leaves its variable null, so the matching !!
        // throws NullPointerException; for example, input with only id and text fails on isBold.
        return StyledTextFragment.OnStyledTextProperties(
            id = id!!,
            text = text!!,
            textColor = textColor,
            isBold = isBold!!,
            isItalic = isItalic!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: StyledTextFragment.OnStyledTextProperties,
    ) {
        writer.name("id")
        StringAdapter.toJson(
            writer, customScalarAdapters, value.id
        )
        writer.name("text")
        StringAdapter.toJson(
            writer, customScalarAdapters, value.text
        )
        writer.name("textColor")
        // Uses the same nullable wrapping as fromJson, so a null textColor is written as JSON
        // null.
        NamedStrictActionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textColor)
        writer.name("isBold")
        BooleanAdapter.toJson(
            writer, customScalarAdapters, value.isBold
        )
        writer.name("isItalic")
        BooleanAdapter.toJson(
            writer, customScalarAdapters, value.isItalic
        )
    }
}

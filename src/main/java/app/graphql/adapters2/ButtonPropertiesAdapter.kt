/*
 * Converts between the JSON of a button-like object and ActionFragment in both directions.
 * fromJson gathers each known field into a local, in whatever order the object lists them, and
 * builds the fragment once the fields run out. toJson writes every field back under the same names
 * in a fixed order, nulls included. Nested colour objects go through TypedEntryAdapter and
 * IndentRulesAdapter, and actionType goes through ActionTypeEnumAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.ActionType
import graphql.adapters.ActionTypeEnumAdapter

internal object ButtonPropertiesAdapter : Adapter<ActionFragment> {
    /**
     * Order matters here: selectName returns a position in this list, and the when branches in
     * fromJson are keyed to those positions, so "url" gives 5 and lands in the url local.
     */
    private val RESPONSE_NAMES = listOf(
        "text",
        "textColor",
        "textColors",
        "backgroundColor",
        "backgroundColors",
        "url",
        "deeplink",
        "actionType",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment {
        var text: String? = null
        var textColor: String? = null
        var textColors: ActionFragment.TextColors? = null
        var backgroundColor: String? = null
        var backgroundColors: ActionFragment.BackgroundColors? = null
        var url: String? = null
        var deeplink: String? = null
        var actionType: ActionType? = null
        // Any result other than 0 to 7 ends the loop, and the locals as they stand go into the
        // result; a field that appears twice keeps the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // obj(true) buffers the nested object so its adapter can read it again, and
                // nullable() lets a JSON null come through as null.
                2 -> textColors = TypedEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                3 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> backgroundColors = IndentRulesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                5 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                6 -> deeplink = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                7 -> actionType = ActionTypeEnumAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Only actionType is required: if no "actionType" field was read, actionType!! throws a
        // NullPointerException, while every other field may stay null.
        return ActionFragment(
            text = text,
            textColor = textColor,
            textColors = textColors,
            backgroundColor = backgroundColor,
            backgroundColors = backgroundColors,
            url = url,
            deeplink = deeplink,
            actionType = actionType!!,
        )
    }

    /**
     * Writes only names and values, with no object braces, so the caller must already have opened
     * the object; each field uses the same adapter as in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment) {
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("textColors")
        TypedEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textColors)
        writer.name("backgroundColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
        writer.name("backgroundColors")
        IndentRulesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.backgroundColors)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("deeplink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplink)
        writer.name("actionType")
        ActionTypeEnumAdapter.toJson(writer, customScalarAdapters, value.actionType)
    }
}

/*
 * Builds PlaqueWidgetGroup.Action from one JSON object that is read twice. The loop captures
 * __typename, then the reader is rewound so WidgetValueAdapter can parse the whole object into
 * strictPlaqueAction. toJson puts both back into a single object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypenameWrapperAdapter: Adapter<PlaqueWidgetGroup.Action> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidgetGroup.Action {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Goes back to the start of the current object, since otherwise WidgetValueAdapter would
        // see only the fields not yet consumed by the loop above.
        reader.rewind()

        val strictPlaqueAction = WidgetValueAdapter.fromJson(reader, customScalarAdapters)

        // The !! on typename runs after WidgetValueAdapter has already parsed, so a missing
        // __typename still throws here.
        return PlaqueWidgetGroup.Action(
            __typename = typename!!,
            strictPlaqueAction = strictPlaqueAction
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetGroup.Action) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // WidgetValueAdapter adds its fields after the __typename pair inside the same object, so
        // no braces are written here.
        WidgetValueAdapter.toJson(writer, customScalarAdapters, value.strictPlaqueAction)
    }
}

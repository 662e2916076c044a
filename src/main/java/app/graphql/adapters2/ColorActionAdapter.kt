/*
 * Converts a Button2 to and from a JSON object with three optional fields: textColor,
 * backgroundColor and a nested action object. The action object is passed to
 * ActionTypeFragmentAdapter through obj().nullable(), so a JSON null becomes a null action.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.adapters2.DarkPopupConfigurationFragment.Action2
import app.graphql.adapters2.DarkPopupConfigurationFragment.Button2
import json.JsonWriter2

internal object ColorActionAdapter : Adapter<Button2> {
    /**
     * The index of each name sets its when branch: 0 is textColor, 1 is backgroundColor and 2 is
     * action.
     */
    private val RESPONSE_NAMES: List<String> = listOf("textColor", "backgroundColor", "action")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Button2 {
        var _textColor: String? = null
        var _backgroundColor: String? = null
        var _action: Action2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _action = ActionTypeFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A key that never appears stays null, so {"textColor": "red"} yields
        // Button2(textColor=red, backgroundColor=null, action=null). A repeated key keeps its last
        // value.
        return Button2(
            textColor = _textColor,
            backgroundColor = _backgroundColor,
            action = _action
        )
    }

    /**
     * Writes field names and values but no object braces, so the caller must already have opened
     * the object. Null fields are still written out.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Button2) {
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("backgroundColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
        writer.name("action")
        ActionTypeFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.action)
    }
}

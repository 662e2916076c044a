/*
 * Converts a popup button between JSON and PopupConfigurationFragment.Button, reading and writing
 * the fields of an object the caller has already opened. Every field is optional: a missing key or
 * a JSON null leaves that property null. Writing always emits all four keys, with null values
 * written as JSON null.
 */
package app.graphql.adapters2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object ButtonAdapter : Adapter<PopupConfigurationFragment.Button> {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson.
     */
    private val fieldNames = listOf("textColor", "backgroundColor", "action",
            "subscriptionProductTarget")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopupConfigurationFragment.Button {
        var textColor: String? = null
        var backgroundColor: String? = null
        var action: PopupConfigurationFragment.Action? = null
        var subscriptionProductTarget: String? = null
        // The loop ends when selectName returns -1, which Apollo readers do once no listed name
        // remains in the object, so the keys may arrive in any order.
        loop@ while (true) {
            when (reader.selectName(ButtonAdapter.fieldNames)) {
                // textColor, backgroundColor and subscriptionProductTarget share the nullable
                // string adapter NullableStringAdapter.
                0 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> action = ActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as PopupConfigurationFragment.Action?
                3 -> subscriptionProductTarget = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }

        // No field is required, so there is no null check here, and an empty object yields a
        // Button whose properties are all null.
        return PopupConfigurationFragment.Button(
                textColor = textColor,
                backgroundColor = backgroundColor,
                action = action,
                subscriptionProductTarget = subscriptionProductTarget
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PopupConfigurationFragment.Button) {
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)

        writer.name("backgroundColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)

        writer.name("action")
        ActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.action)

        writer.name("subscriptionProductTarget")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subscriptionProductTarget)
    }

}

/*
 * Converts DarkPopupConfigurationFragment.Action2 to and from a JSON object that has one required
 * field, actionType, whose enum value ActionTypeEnumAdapter handles. Both methods work inside an
 * object the caller has already opened, so they read and write only its fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.ActionType
import graphql.adapters.ActionTypeEnumAdapter

object ActionTypeFragmentAdapter : Adapter<DarkPopupConfigurationFragment.Action2> {
    private val RESPONSE_KEYS = listOf(
        "actionType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkPopupConfigurationFragment.Action2 {
        var actionType: ActionType? = null

        // The loop ends when selectName returns anything but index 0, and a repeated actionType
        // key keeps the last value.
        while(true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> actionType = ActionTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException if actionType never appeared.
        return DarkPopupConfigurationFragment.Action2(
            actionType = actionType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DarkPopupConfigurationFragment.Action2) {
        writer.name("actionType")
        ActionTypeEnumAdapter.toJson(writer, customScalarAdapters, value.actionType)
    }
}

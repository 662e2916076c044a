package app.graphql.adapters2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Every field here is nullable, so a button missing any key still decodes; toJson writes every
 * key, including explicit nulls.
 */
object ButtonAdapter : Adapter<Button2> {
    private val fieldNames = listOf("textColor", "backgroundColor", "action",
            "subscriptionProductTarget")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Button2 {
        var textColor: String? = null
        var backgroundColor: String? = null
        var action: Action2? = null
        var subscriptionProductTarget: String? = null
        loop@ while (true) {
            when (reader.selectName(ButtonAdapter.fieldNames)) {
                // textColor, backgroundColor and subscriptionProductTarget share the nullable
                // string adapter Adapters.i.
                0 -> textColor = Adapters.i.fromJson(reader, customScalarAdapters) as String?
                1 -> backgroundColor = Adapters.i.fromJson(reader, customScalarAdapters) as String?
                2 -> action = Adapters.b(Adapters.obj(ActionAdapter, false)).fromJson(reader, customScalarAdapters) as Action2?
                3 -> subscriptionProductTarget = Adapters.i.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }

        return Button2(
                textColor = textColor,
                backgroundColor = backgroundColor,
                action = action,
                subscriptionProductTarget = subscriptionProductTarget
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Button2) {
        writer.name("textColor")
        Adapters.i.toJson(writer, customScalarAdapters, value.textColor)

        writer.name("backgroundColor")
        Adapters.i.toJson(writer, customScalarAdapters, value.backgroundColor)

        writer.name("action")
        Adapters.b(Adapters.obj(ActionAdapter, false)).toJson(writer, customScalarAdapters, value.action)

        writer.name("subscriptionProductTarget")
        Adapters.i.toJson(writer, customScalarAdapters, value.subscriptionProductTarget)
    }

}

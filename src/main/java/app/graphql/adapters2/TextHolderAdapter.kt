/*
 * Maps a JSON object with a single required text field to a PlaqueSwitchWidget and hands the
 * nested value to ItemsAdapter4 in both directions.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object TextHolderAdapter : Adapter<PlaqueSwitchWidget> {
    private val RESPONSE_NAMES = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueSwitchWidget {
        var _text: PlaqueSwitchWidget.TextHolderData? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested text object goes through ItemsAdapter4 wrapped with obj() and no
                // buffering flag, unlike the obj(true) wrappers in the other adapters here.
                0 -> _text = ItemsAdapter4.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without text makes !! throw NullPointerException.
        return PlaqueSwitchWidget(
            text = _text!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueSwitchWidget) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueSwitchWidget) {
        writer.name("text")
        ItemsAdapter4.obj().toJson(writer, customScalarAdapters, value.text)
    }
}

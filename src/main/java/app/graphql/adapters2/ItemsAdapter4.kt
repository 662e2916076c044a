/*
 * Reads and writes PlaqueSwitchWidget.TextHolderData, whose only field is an items array that
 * ItemAdapter3 parses element by element.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ItemsAdapter4 : Adapter<PlaqueSwitchWidget.TextHolderData> {

    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueSwitchWidget.TextHolderData {
        var items: List<PlaqueSwitchWidget.TextItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads a required list of nullable objects, so a JSON null element
                // becomes a null entry. obj(true) wraps ItemAdapter3 as a buffered object adapter
                // for each element.
                0 -> items = ItemAdapter3.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // items!! throws when the items key never appeared.
        return PlaqueSwitchWidget.TextHolderData(items = items!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueSwitchWidget.TextHolderData) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes with the same adapter chain, so null entries go back out as JSON nulls.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueSwitchWidget.TextHolderData) {
        writer.name("items")
        ItemAdapter3.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}

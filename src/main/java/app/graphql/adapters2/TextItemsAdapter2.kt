/*
 * Reads and writes LegalInfo2 as a JSON object with a required text string and a required items
 * list. Each item is handled by LegalItemAdapter, wrapped by obj() and list(). toJson forwards to
 * write, which emits text before items.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TextItemsAdapter2 : Adapter<LegalInfo2> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "text",
        "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegalInfo2 {
        var _text: String? = null
        var _items: List<LegalInfo2.LegalInfoItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes each item's JSON object around LegalItemAdapter, and
                // list() reads the array of those items.
                1 -> _items = LegalItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a missing or null text or items throws NullPointerException
        // here, once the loop has stopped reading names.
        return LegalInfo2(
            text = _text!!,
            items = _items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegalInfo2) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegalInfo2) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("items")
        LegalItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
}

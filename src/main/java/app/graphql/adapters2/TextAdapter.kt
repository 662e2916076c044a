/*
 * Maps a JSON object with one required string field, text, to and from CheckoutTitleStrikeItem.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
object TextAdapter : Adapter<CheckoutTitleStrikeItem> {
    private val RESPONSE_NAMES = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutTitleStrikeItem {
        var text: String? = null
        // Keys are matched by their index in RESPONSE_NAMES. The loop stops when selectName
        // returns anything other than 0, for instance at the end of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing text key leaves text null, and the !! then throws.
        return CheckoutTitleStrikeItem(
            text = text!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CheckoutTitleStrikeItem) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}

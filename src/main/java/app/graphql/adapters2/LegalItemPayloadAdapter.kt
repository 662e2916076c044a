/*
 * Maps one legal item's JSON object to LegalInfo2.LegalInfoData and back. fromJson takes text and
 * link in any order, and toJson always writes text before link.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The data of one legal item: its text and an optional link.
 */
object LegalItemPayloadAdapter : Adapter<LegalInfo2.LegalInfoData> {
    private val RESPONSE_NAMES = listOf("text", "link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LegalInfo2.LegalInfoData {
        var text: String? = null
        var link: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts a JSON null here, and an absent key also leaves
                // link null.
                1 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only text is forced with !!, so an object without text throws NullPointerException,
        // while a missing link is accepted.
        return LegalInfo2.LegalInfoData(text = text!!, link = link)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LegalInfo2.LegalInfoData) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("link")
        // A null link is still written, as the key followed by JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}

/*
 * Reads and writes a text string together with its list of reference parts, with each part handled
 * by ReferencePartAdapter.
 */
package app.graphql.adapter2

import app.graphql.operation2.LanguageInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TextPartsAdapter : com.apollographql.apollo3.api.Adapter<LanguageInput.TextParts> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageInput.TextParts {
        var text: String? = null
        var parts: List<LanguageInput.ReferencePart?>? = null
        loop@ while (true) {
            // For parts, obj(true) buffers each element so ReferencePartAdapter can rewind it,
            // nullable() lets individual elements be null, and list() walks the array. The list
            // itself has no nullable().
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> parts = ReferencePartAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters) as List<LanguageInput.ReferencePart?>?
                else -> break@loop
            }
        }
        // Both text and parts are required. An empty array gives an empty list, not a failure.
        return LanguageInput.TextParts(
            text = text!!,
            parts = parts!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LanguageInput.TextParts) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        // The same adapter chain is used on write, so null elements are written as JSON null.
        writer.name("parts")
        ReferencePartAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.parts)
    }

    private val RESPONSE_NAMES = listOf("text", "parts")
}

/*
 * Maps a link object with three required string keys (name, text and url) to
 * LanguageInput.TextLink and back, writing them in that fixed order.
 */
package app.graphql.adapter2

import app.graphql.operation2.LanguageInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TextLinkAdapter : com.apollographql.apollo3.api.Adapter<LanguageInput.TextLink> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageInput.TextLink {
        var name: String? = null
        var text: String? = null
        var url: String? = null
        // Keys may arrive in any order, and each result of selectName picks the field to fill. A
        // repeated key keeps its last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> text = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }
        // If any of the three keys was missing or null, the matching !! throws a
        // NullPointerException, so a partial link never yields an object.
        return LanguageInput.TextLink(
            name = name!!,
            text = text!!,
            url = url!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LanguageInput.TextLink) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    private val RESPONSE_NAMES = listOf("name", "text", "url")
}

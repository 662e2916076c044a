/*
 * Reads and writes AttributedTextItemFragment.OnTextProperties as an object with two required
 * strings, name and text. TextItemAdapter2 calls both directions after handling __typename, so
 * this adapter works on the same object its caller has already opened.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object OnTextPropertiesAdapter : Adapter<AttributedTextItemFragment.OnTextProperties> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributedTextItemFragment.OnTextProperties {
        var name: String? = null
        var text: String? = null

        while (true) {
            // Index 0 is "name" and 1 is "text", following RESPONSE_NAMES; __typename is not in
            // that list, so this adapter does not store it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> text = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // If either key is missing, checkNotNull throws, so a partial object never yields a value.
        checkNotNull(name)
        checkNotNull(text)
        return AttributedTextItemFragment.OnTextProperties(
            name = name, text = text
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AttributedTextItemFragment.OnTextProperties) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)

    }

    private val RESPONSE_NAMES = listOf("name", "text")
}

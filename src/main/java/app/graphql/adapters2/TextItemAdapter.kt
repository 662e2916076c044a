/*
 * Converts a one-field object holding a required text string to and from
 * TextContainer.ChatMissingEntry.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TextItemAdapter : Adapter<TextContainer.ChatMissingEntry> {

    private val responseNames = listOf(
        "text",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TextContainer.ChatMissingEntry {
        var text: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the object has no text field, the !! throws NullPointerException instead of producing
        // an entry with empty text.
        return TextContainer.ChatMissingEntry(
            text = text!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TextContainer.ChatMissingEntry,
    ) {
        writer.name("text")
        // Writes only the text pair; the braces of the enclosing object are not written here.
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}

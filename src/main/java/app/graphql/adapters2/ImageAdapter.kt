/*
 * Maps the JSON object for TextIconFragment.OnTextIconProperties, whose id, url and fallbackText
 * are all required strings. fromJson reads keys by their index in RESPONSE_NAMES, then rejects any
 * field that never appeared; toJson writes the three fields back in the same order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ImageAdapter: Adapter<TextIconFragment.OnTextIconProperties> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextIconFragment.OnTextIconProperties {
        var id: String? = null
        var url: String? = null
        var fallbackText: String? = null

        while (true) {
            // Branch numbers follow the order of RESPONSE_NAMES (0 id, 1 url, 2 fallbackText), so
            // reordering that list without the branches would put values into the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String
                2 -> fallbackText = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // checkNotNull throws IllegalStateException for an absent key; for example, an object with
        // id and url but no fallbackText passes the first two checks and throws on the third.
        checkNotNull(id)
        checkNotNull(url)
        checkNotNull(fallbackText)
        return TextIconFragment.OnTextIconProperties(
            id = id,
            url = url,
            fallbackText = fallbackText
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextIconFragment.OnTextIconProperties) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("fallbackText")
        StringAdapter.toJson(writer, customScalarAdapters, value.fallbackText)

    }

    private val RESPONSE_NAMES = listOf("id", "url", "fallbackText")
}

package app.graphql.adapters2

import T3.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads the inline fields of a TextProperties item. Both "name" and "text" are required.
 */
object OnTextPropertiesAdapter : Adapter<AttributedTextItemFragment.OnTextProperties> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributedTextItemFragment.OnTextProperties {
        var name: String? = null
        var text: String? = null

        while (true) {
            // Keys that are not listed end the loop, so every listed key must come before any
            // unlisted one in the object.
            when (reader.c3(RESPONSE_NAMES)) {
                0 -> name = Adapters.a.fromJson(reader, customScalarAdapters) as String
                1 -> text = Adapters.a.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // A missing or unread key leaves its variable null and causes a failure here.
        checkNotNull(name)
        checkNotNull(text)
        return AttributedTextItemFragment.OnTextProperties(
            name = name, text = text
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AttributedTextItemFragment.OnTextProperties) {
        writer.r2("name")
        Adapters.a.toJson(writer, customScalarAdapters, value.name)
        writer.r2("text")
        Adapters.a.toJson(writer, customScalarAdapters, value.text)

    }

    private val RESPONSE_NAMES = listOf("name", "text")
}

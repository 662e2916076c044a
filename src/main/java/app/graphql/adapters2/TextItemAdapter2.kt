/*
 * Parses an attributed-text item that always carries __typename and, for matching types, the
 * TextProperties fields in the same JSON object. fromJson reads __typename, evaluates the type
 * condition, then rewinds to read the object again through OnTextPropertiesAdapter; toJson writes
 * both parts back into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader

object TextItemAdapter2 : Adapter<AttributedTextItemFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AttributedTextItemFragment {
        var typename: String? = null
        var onTextProperties: AttributedTextItemFragment.OnTextProperties? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        checkNotNull(typename) { "__typename was not found" }
        // The condition is evaluated against the typename and the settings from
        // customScalarAdapters.adapterContext. On false, onTextProperties stays null.
        if (possibleTypes("TextProperties").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // rewind moves the reader back to the start of the current object, so
            // OnTextPropertiesAdapter can read name and text from fields the typename loop has
            // already passed.
            reader.rewind()
            onTextProperties = OnTextPropertiesAdapter.fromJson(reader, customScalarAdapters)
        }

        return AttributedTextItemFragment(
            __typename = typename,
            onTextProperties = onTextProperties
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AttributedTextItemFragment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The inline fields go into the same object right after __typename, with no nested key,
        // which mirrors how fromJson reads them. When onTextProperties is null, only __typename is
        // written.
        if (value.onTextProperties != null) {
            OnTextPropertiesAdapter.toJson(writer, customScalarAdapters, value.onTextProperties)

        }

    }

    private val RESPONSE_NAMES = listOf("__typename")
}

/*
 * Reads a reference part's __typename and rewinds to read a text link from the same object, but
 * only when that type matches DecoratedTextReferencePartHighlight; otherwise textLink stays null.
 * Writing emits __typename, then the link's keys only when a link is present.
 */
package app.graphql.adapter2

import app.graphql.operation2.LanguageInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

object ReferencePartAdapter : com.apollographql.apollo3.api.Adapter<LanguageInput.ReferencePart> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageInput.ReferencePart {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }

        // typename is kept here in case the fragment isn't matched.
        check(typename != null) {
            "__typename was not found"
        }

        // The evaluate call is true only when typename is in the listed set. For example, a part
        // typed DecoratedTextReferencePartHighlight gets a TextLink, while any other type keeps
        // null.
        var textLink: LanguageInput.TextLink? = null
        // The highlight fields are only read when the object has the matching type.
        if (possibleTypes("DecoratedTextReferencePartHighlight").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // rewind needs a buffered reader, such as the one obj(true) in TextPartsAdapter
            // provides.
            reader.rewind()
            textLink = TextLinkAdapter.fromJson(reader, customScalarAdapters)
        }

        return LanguageInput.ReferencePart(
            __typename = typename,
            textLink = textLink
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LanguageInput.ReferencePart) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // A null link writes nothing, so the output holds just __typename.
        if (value.textLink != null) {
            TextLinkAdapter.toJson(writer, customScalarAdapters, value.textLink)
        }
    }

    private val RESPONSE_NAMES = listOf("__typename")
}

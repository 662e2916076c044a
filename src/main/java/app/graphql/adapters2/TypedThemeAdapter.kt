/*
 * Converts a Benefit BenefitTitle in two passes. It takes the required __typename first, then
 * rewinds and lets TextItemsAdapter read the same object into richText.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.adapters2.Benefit.BenefitTitle
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

internal object TypedThemeAdapter : Adapter<BenefitTitle> {
    private val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BenefitTitle {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        val richText = TextItemsAdapter.run {
            // The __typename loop has already read to the end of the object's fields. Rewinding
            // returns the reader to the first field so TextItemsAdapter sees the whole object.
            reader.rewind()
            fromJson(reader, customScalarAdapters)
        }
        return BenefitTitle(
            __typename = typename!!,
            richText = richText
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BenefitTitle,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name precedes this call, so TextItemsAdapter writes its fields straight into the
        // object that already holds __typename.
        TextItemsAdapter.toJson(writer, customScalarAdapters, value.richText)
    }
}

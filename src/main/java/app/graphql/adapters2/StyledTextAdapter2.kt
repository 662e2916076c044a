/*
 * Converts PaymentPromoBadge.AdditionalTitle to and from JSON. One object is split into its
 * __typename and the rich text that TextItemsAdapter parses from the same fields. Reading takes
 * two passes joined by a rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StyledTextAdapter2 : Adapter<PaymentPromoBadge.AdditionalTitle> {

    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PaymentPromoBadge.AdditionalTitle {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the object's first field before TextItemsAdapter reads it; otherwise any
        // fields before __typename would be lost.
        reader.rewind()
        val richText = TextItemsAdapter.fromJson(reader, customScalarAdapters)

        return PaymentPromoBadge.AdditionalTitle(
            __typename = __typename!!,
            richText = richText,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentPromoBadge.AdditionalTitle,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The rich text fields follow __typename directly, with no name of their own, which
        // matches the flat shape fromJson reads.
        TextItemsAdapter.toJson(writer, customScalarAdapters, value.richText)
    }
}

/*
 * Reads and writes PaymentPromoBadge.DarkColors, which joins the object's __typename with
 * colorFields that AvailabilityFragmentAdapter parses from the same JSON object. fromJson first
 * scans for __typename, then rewinds and hands the whole object to the fragment adapter. toJson
 * writes both parts into one flat object, with no nested object between them.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWithTypenameAdapter : Adapter<PaymentPromoBadge.DarkColors> {
    private val RESPONSE_KEYS = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentPromoBadge.DarkColors {
        var typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind restarts the current object so AvailabilityFragmentAdapter sees every field,
        // including those the first loop passed over. The reader must support rewinding.
        reader.rewind()
        val colorFields = AvailabilityFragmentAdapter.fromJson(reader, customScalarAdapters)

        return PaymentPromoBadge.DarkColors(typename!!, colorFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentPromoBadge.DarkColors) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AvailabilityFragmentAdapter.toJson(writer, customScalarAdapters, value.colorFields)
    }
}

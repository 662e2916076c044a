/*
 * Builds a QuoteTextSerialProgressFragment.Cfi by reading the __typename field, then reading the
 * same JSON object again through RangeAdapter for the fragment part.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypenameAdapter : Adapter<QuoteTextSerialProgressFragment.Cfi> {
    private val RESPONSE_NAMES = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteTextSerialProgressFragment.Cfi {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind() returns the reader to the start of the current object, so RangeAdapter sees
        // every field, including those the loop passed over; this needs a reader that supports
        // rewinding, such as a buffered one.
        reader.rewind()
        val cfiFragment = RangeAdapter.fromJson(reader, customScalarAdapters)

        return QuoteTextSerialProgressFragment.Cfi(
            __typename = typename!!,
            cfiFragment = cfiFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuoteTextSerialProgressFragment.Cfi) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No separate name is written here: RangeAdapter writes the fragment's fields into the
        // same object right after __typename.
        RangeAdapter.toJson(writer, customScalarAdapters, value.cfiFragment)
    }
}

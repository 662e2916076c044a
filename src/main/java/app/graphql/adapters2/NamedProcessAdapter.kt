/*
 * Reads a JSON object as a CompositeOfferDetails2.TotalPrice holding its __typename and a price
 * fragment taken from the same object, and writes it back. fromJson scans for __typename, rewinds
 * to the object's start, and hands the whole object to PriceAdapter. writeValue emits __typename
 * and then lets PriceAdapter.toJson append the price fields to the same object. The braces are
 * left to whoever wraps this adapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedProcessAdapter: Adapter<CompositeOfferDetails2.TotalPrice> {
    /**
     * The single entry means index 0 is __typename. Any other index ends the scan.
     */
    private val FIELD_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CompositeOfferDetails2.TotalPrice {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // Parsing starts over at the object's start, so the reader must support rewind, as a
        // buffered obj(true) reader does.
        val offerPrice = PriceAdapter.fromJson(reader, customScalarAdapters)
        // !! throws NullPointerException when the object carried no __typename.
        return CompositeOfferDetails2.TotalPrice(typename!!, offerPrice)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOfferDetails2.TotalPrice,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOfferDetails2.TotalPrice,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Only the fragment's fields follow, inside the same object. A nested object here would
        // break the shape fromJson expects.
        PriceAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
    }
}

/*
 * Turns one JSON object into a RecurringPrice.PriceAmount by reading it twice. The first pass
 * keeps only __typename. After the rewind, PriceAdapter parses the whole object again into
 * offerPrice. Because of the rewind, callers wrap this adapter with obj(true), as
 * RecurringPriceAdapter does.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ShortcutAdapter : Adapter<RecurringPrice.PriceAmount> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurringPrice.PriceAmount {
        var _typename: String? = null

        // The label makes the break leave the while loop, not only the when. All fields other than
        // __typename are left for PriceAdapter.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Let the fragment adapter read the same object
        reader.rewind()
        val offerPrice = PriceAdapter.fromJson(reader, customScalarAdapters)
        return RecurringPrice.PriceAmount(
            typename = _typename!!,
            offerPrice = offerPrice
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RecurringPrice.PriceAmount) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RecurringPrice.PriceAmount) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // PriceAdapter's output follows the __typename pair, and writeValue itself adds no nesting
        // around it.
        PriceAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
    }
}

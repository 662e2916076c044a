/*
 * Parses and writes a RecurringPrice with period, price and repetitionCount. period goes through
 * AnyAdapter, so it keeps whatever plain value the JSON holds. The nested price is delegated to
 * ShortcutAdapter, and repetitionCount is read as an Int.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object RecurringPriceAdapter : Adapter<RecurringPrice> {
    private val RESPONSE_NAMES = listOf("period", "price", "repetitionCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurringPrice {
        var _period: Any? = null
        var _price: RecurringPrice.PriceAmount? = null
        var _repetitionCount: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _period = AnyAdapter.fromJson(reader, customScalarAdapters)
                // ShortcutAdapter rewinds the reader to parse the price object a second time, so
                // it is wrapped with obj(true), the buffered form that rewinding relies on.
                1 -> _price = ShortcutAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> _repetitionCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required, and any one that is missing makes its !! throw
        // NullPointerException.
        return RecurringPrice(
            period = _period!!,
            price = _price!!,
            repetitionCount = _repetitionCount!!
        )

    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RecurringPrice) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RecurringPrice) {
        writer.name("period")
        AnyAdapter.toJson(writer, customScalarAdapters, value.period)
        writer.name("price")
        // The same buffered wrapper is used as when reading, so the price object is written the
        // same way it is parsed.
        ShortcutAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
        writer.name("repetitionCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.repetitionCount)
    }

}

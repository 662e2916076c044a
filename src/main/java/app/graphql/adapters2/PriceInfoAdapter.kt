/*
 * Converts CompositeOffer.Invoice to and from JSON: a required timestamp and a required totalPrice
 * object. Keys are matched by index into RESPONSE_NAMES in one pass. The timestamp goes through
 * whichever adapter customScalarAdapters holds for LongScalar.type, and totalPrice through
 * IconTextAdapter wrapped as a nested object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input2.LongScalar

object PriceInfoAdapter : Adapter<CompositeOffer.Invoice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOffer.Invoice {
        var timestamp: Long? = null
        var totalPrice: CompositeOffer.TotalPrice? = null
        while (true) {
            val __key = reader.selectName(RESPONSE_NAMES)
            when (__key) {
                0 -> timestamp = customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).fromJson(reader, customScalarAdapters)
                // obj(true) wraps IconTextAdapter so the nested JSON object is opened and closed
                // around it, and is buffered first so an inner rewind can work.
                1 -> totalPrice = IconTextAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either one is absent, the !! throws.
        return CompositeOffer.Invoice(timestamp!!, totalPrice!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOffer.Invoice) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("timestamp", "totalPrice")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOffer.Invoice) {
        writer.name("timestamp")
        customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).toJson(writer, customScalarAdapters, value.timestamp)
        writer.name("totalPrice")
        IconTextAdapter.obj(true).toJson(writer, customScalarAdapters, value.totalPrice)
    }
}

/*
 * Maps CompositeOfferDetails2.Invoice to and from JSON. It combines a nested totalPrice object, a
 * timestamp decoded as a Long through a custom scalar adapter and an optional nested maxPoints
 * object. fromJson accepts the fields in any order and requires totalPrice and timestamp. toJson
 * writes all three keys in a fixed order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.input2.LongScalar
import json.JsonWriter2

object PriceAdapter2: Adapter<CompositeOfferDetails2.Invoice> {
  /**
   * Each name's index matches the when branch that reads it.
   */
  private val RESPONSE_NAMES = listOf(
    "totalPrice",
    "timestamp",
    "maxPoints"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOfferDetails2.Invoice {
    var firstArgument: CompositeOfferDetails2.TotalPrice? = null
    var argument: Long? = null
    var secondArgument: CompositeOfferDetails2.MaxPoints? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) makes the nested adapter consume the object's braces and buffer its contents.
        0 -> firstArgument = NamedProcessAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // The Long adapter is looked up in customScalarAdapters under LongScalar.type on every
        // read, so it must be available there.
        1 -> argument = customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null maxPoints pass as null before the object wrapper would try
        // to read it.
        2 -> secondArgument = MaxPointsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If totalPrice or timestamp never appeared, the !! throws a NullPointerException.
    return CompositeOfferDetails2.Invoice(
      totalPrice = firstArgument!!,
      timestamp = argument!!,
      maxPoints = secondArgument
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: CompositeOfferDetails2.Invoice
  ) {
    writer.name("totalPrice")
    NamedProcessAdapter.obj(true).toJson(writer, customScalarAdapters, value.totalPrice)
    writer.name("timestamp")
    // The same scalar lookup is used on output, so reading and writing share one Long encoding.
    customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).toJson(writer, customScalarAdapters, value.timestamp)
    writer.name("maxPoints")
    MaxPointsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.maxPoints)
  }
}

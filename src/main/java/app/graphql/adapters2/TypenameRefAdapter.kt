/*
 * Reads OfferIntroUntilPlan.Price in two passes over one object. The loop records "__typename",
 * the reader is rewound, and PriceAdapter reads the whole object again to produce offerPrice. On
 * output, "__typename" is written first and PriceAdapter then writes its fields into the same
 * object, whose braces the caller supplies.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameRefAdapter : Adapter<OfferIntroUntilPlan.Price> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferIntroUntilPlan.Price {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    // After the rewind, PriceAdapter starts at the beginning of the object, so the "__typename"
    // key is in front of it again along with the price fields.
    val offerPrice = PriceAdapter.fromJson(reader, customScalarAdapters)
    // A missing "__typename" makes typename!! throw NullPointerException, and only after the price
    // has been parsed.
    return OfferIntroUntilPlan.Price(
      offerPrice = offerPrice,
        __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferIntroUntilPlan.Price,
  ) {
    writeTypenameRef(writer, customScalarAdapters, `value`)
  }

  fun writeTypenameRef(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferIntroUntilPlan.Price,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PriceAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
  }
}

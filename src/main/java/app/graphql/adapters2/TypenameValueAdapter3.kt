/*
 * Turns one flat JSON object into CompositeOffer.TariffOffer, pairing its __typename with the
 * fields OfferAdapter reads as tariffOffer. The first loop only looks for __typename;
 * reader.rewind then lets OfferAdapter read the whole object again from its start. On output both
 * share one object, with __typename written before OfferAdapter's fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypenameValueAdapter3 : Adapter<CompositeOffer.TariffOffer> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOffer.TariffOffer {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val tariffOffer = OfferAdapter.fromJson(reader, customScalarAdapters)
    return CompositeOffer.TariffOffer(
     __typename = typename!!,
     tariffOffer=tariffOffer
    )
  }

  /**
   * Opens no object itself, so the caller must have begun one before this call.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: CompositeOffer.TariffOffer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        OfferAdapter.toJson(writer, customScalarAdapters, value.tariffOffer)
  }
}

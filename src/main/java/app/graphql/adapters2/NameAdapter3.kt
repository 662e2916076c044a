/*
 * Reads and writes TariffOfferDetails.Tariff, whose single name field is a custom scalar carried
 * as a String. Both directions fetch that scalar's adapter from customScalarAdapters by
 * TariffNameScalar.tariffNameScalar, so whatever is registered there decides the wire form.
 */
package app.graphql.adapters2

import app.graphql.input2.TariffNameScalar
import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object NameAdapter3 : Adapter<TariffOfferDetails.Tariff> {
  private val RESPONSE_NAMES: List<String> = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : TariffOfferDetails.Tariff {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The scalar adapter is looked up on each match rather than cached, so it always comes
        // from the customScalarAdapters passed into this call.
        0 -> name = customScalarAdapters.responseAdapterFor<String>(TariffNameScalar.tariffNameScalar)
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TariffOfferDetails.Tariff(
        name = name!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TariffOfferDetails.Tariff) {
    writer.name("name")
    customScalarAdapters.responseAdapterFor<String>(TariffNameScalar.tariffNameScalar)
        .toJson(writer, customScalarAdapters, value.name)
  }
}

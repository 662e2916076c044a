/*
 * Handles TariffOfferDetails.StorePurchaseInfo, a JSON object that carries __typename next to the
 * GoogleOfferReplaceParams fragment fields. Decoding reads the object twice: once for __typename
 * and, after a rewind, once through GoogleOfferReplaceParamsAdapter. Encoding writes __typename
 * and then the fragment fields, without nesting.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypedNodeAdapter3 : Adapter<TariffOfferDetails.StorePurchaseInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : TariffOfferDetails.StorePurchaseInfo {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    // Wherever the first loop stopped, the rewind puts the reader back at the object's first
    // field, so what the fragment adapter reads does not depend on where __typename sits.
    val rest_of_GoogleOfferReplaceParams = GoogleOfferReplaceParamsAdapter.fromJson(reader, customScalarAdapters)
    return TariffOfferDetails.StorePurchaseInfo(
        __typename = typename!!,
        storePurchaseInfo = rest_of_GoogleOfferReplaceParams
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TariffOfferDetails.StorePurchaseInfo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    GoogleOfferReplaceParamsAdapter.toJson(writer, customScalarAdapters, value.storePurchaseInfo)
  }
}

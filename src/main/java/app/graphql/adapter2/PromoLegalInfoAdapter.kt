/*
 * Reads and writes Product.PromoLegalInfo, whose single legalText field is delegated to
 * FragmentSpreadAdapter. That adapter is wrapped in obj(true), so the nested object is buffered
 * before it is parsed.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import query.Product
import json.JsonWriter2

public object PromoLegalInfoAdapter : Adapter<Product.PromoLegalInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("legalText")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.PromoLegalInfo {
    var legalText: Product.LegalText? = null

    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> legalText = FragmentSpreadAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // legalText is required. PaymentSettingsAdapter accepts a null promoLegalInfo, but a present
    // object without legalText throws NullPointerException here.
    return Product.PromoLegalInfo(
        legalText = legalText!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: Product.PromoLegalInfo
  ) {
    writer.name("legalText")
    FragmentSpreadAdapter.obj(true).toJson(writer, customScalarAdapters, value.legalText)
  }
}

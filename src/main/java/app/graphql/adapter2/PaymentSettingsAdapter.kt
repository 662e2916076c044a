/*
 * Maps Product.PaymentSettings to and from a JSON object with seven fields. Nested objects go to
 * ButtonGroupAdapter, PlaqueFragmentAdapter, FragmentTypenameAdapter and PromoLegalInfoAdapter.
 * fromJson collects fields in any order into local variables and builds the object once the loop
 * ends. toJson writes all seven names in the order of RESPONSE_NAMES and emits JSON null for null
 * values rather than omitting the key.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import query.Product
import json.JsonWriter2

object PaymentSettingsAdapter : Adapter<Product.PaymentSettings> {
  /**
   * The position of each name here is the branch number selectName returns in fromJson. Reordering
   * this list means renumbering the when branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("groups", "mainPaymentMethodId", "pos", "trustServiceToken", "paymentButtons", "promoBadges", "promoLegalInfo")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Product.PaymentSettings {
    var groups: List<Product.ButtonGroup>? = null
    var mainPaymentMethodId: String? = null
    var pos: String? = null
    var trustServiceToken: String? = null
    var paymentButtons: List<Product.PlaqueFragment>? = null
    var promoBadges: List<Product.BenefitItem?>? = null
    var promoLegalInfo: Product.PromoLegalInfo? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> groups = ButtonGroupAdapter.obj().list().fromJson(reader, customScalarAdapters)
        1 -> mainPaymentMethodId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> pos = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> trustServiceToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> paymentButtons = PlaqueFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        // Read this chain inside out: each element is a buffered FragmentTypenameAdapter object or
        // null, and the list itself may be null. So [null, {...}] yields a two-element list
        // starting with null, and a JSON null yields a null promoBadges.
        5 -> promoBadges = FragmentTypenameAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        6 -> promoLegalInfo = PromoLegalInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // groups and paymentButtons are required: if either key is absent, its !! throws
    // NullPointerException. The other five fields simply stay null when their keys are missing.
    return Product.PaymentSettings(
        groups = groups!!,
        mainPaymentMethodId = mainPaymentMethodId,
        pos = pos,
        trustServiceToken = trustServiceToken,
        paymentButtons = paymentButtons!!,
        promoBadges = promoBadges,
        promoLegalInfo = promoLegalInfo
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: Product.PaymentSettings
  ) {
    writer.name("groups")
    ButtonGroupAdapter.obj().list().toJson(writer, customScalarAdapters, value.groups)
    writer.name("mainPaymentMethodId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mainPaymentMethodId)
    writer.name("pos")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pos)
    writer.name("trustServiceToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.trustServiceToken)
    writer.name("paymentButtons")
    PlaqueFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.paymentButtons)
    writer.name("promoBadges")
    FragmentTypenameAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.promoBadges)
    writer.name("promoLegalInfo")
    PromoLegalInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.promoLegalInfo)
  }
}

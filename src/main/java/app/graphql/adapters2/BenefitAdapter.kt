/*
 * Converts a PaymentPromoBadge between its GraphQL JSON object and the Kotlin value, passing each
 * nested object to its own adapter. fromJson collects the five fields by name, in any order, into
 * local variables and builds the value at the end. toJson writes the same five names in a fixed
 * order. Neither method opens or closes the JSON object, so the caller, such as an obj() wrapper,
 * must do that around them.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

public object BenefitAdapter : Adapter<PaymentPromoBadge> {
  /**
   * Positions in this list are the indices that selectName returns and that the when branches
   * match, so reordering or inserting a name means renumbering the branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("benefitTitle", "additionalTitle", "iconImage",
      "backgroundColor", "paymentMethodId")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentPromoBadge {
    var benefitTitle: PaymentPromoBadge.BenefitTitle? = null
    var additionalTitle: PaymentPromoBadge.AdditionalTitle? = null
    var iconImage: PaymentPromoBadge.IconImage? = null
    var backgroundColor: PaymentPromoBadge.BackgroundColor? = null
    var paymentMethodId: String? = null
    while (true) {
      // Any index other than 0 to 4 breaks out of the loop, and fields may arrive in any order
      // because each one is matched by name.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> benefitTitle = TypedThemeAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        1 -> additionalTitle = StyledTextAdapter2.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        2 -> iconImage = ThemeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> backgroundColor =
            ThemeOptionsAdapter.obj().fromJson(reader, customScalarAdapters)
        4 -> paymentMethodId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // benefitTitle and backgroundColor are required: if either was never read, its !! throws
    // instead of building a partial badge, while the other three may stay null.
    return PaymentPromoBadge(
      benefitTitle = benefitTitle!!,
      additionalTitle = additionalTitle,
      iconImage = iconImage,
      backgroundColor = backgroundColor!!,
      paymentMethodId = paymentMethodId
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentPromoBadge,
  ) {
    writer.name("benefitTitle")
    TypedThemeAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.benefitTitle)
    writer.name("additionalTitle")
    StyledTextAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.additionalTitle)
    writer.name("iconImage")
    ThemeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.iconImage)
    writer.name("backgroundColor")
    ThemeOptionsAdapter.obj().toJson(writer, customScalarAdapters, value.backgroundColor)
    writer.name("paymentMethodId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodId)
  }
}

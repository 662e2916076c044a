/*
 * Holds a payment promo badge as plain values: a required benefit title and background colour,
 * plus an optional extra title, icon and payment method id. Light and dark variants sit side by
 * side, as image URLs for the icon and as ColorFields for the background.
 */
package app.graphql.adapters2

data class PaymentPromoBadge(
  val benefitTitle: BenefitTitle,
  val additionalTitle: AdditionalTitle?,
  val iconImage: IconImage?,
  val backgroundColor: BackgroundColor,
  val paymentMethodId: String?
) {
  data class AdditionalTitle(
    val __typename: String,
    val richText: StyledTextFragment2,
  )

  data class BackgroundColor(
    val light: Light1,
    val dark: Dark1
  )

  data class BenefitTitle(
    val __typename: String,
    val richText: StyledTextFragment2,
  )

  data class Dark(
    val url: String
  )

  data class Dark1(
    val __typename: String,
    val colorFields: ColorFields
  )

  data class IconImage(
    val light: Light,
    val dark: Dark
  )

  data class Light(
    val url: String
  )

  data class Light1(
    val __typename: String,
    val colorFields: ColorFields
  )
}

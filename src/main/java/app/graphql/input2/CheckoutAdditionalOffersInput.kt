/*
 * Groups offers and passed steps; an Absent default leaves the field out entirely, unlike
 * Present(null).
 */
package app.graphql.input2

import com.apollographql.apollo3.api.Optional

data class CheckoutAdditionalOffersInput(
  val offers: Optional<List<app.graphql.input2.CheckoutAdditionalOfferInput>?> = Optional.Absent,
  val passedSeldenixSteps: Optional<List<com.yandex.plus.core.graphql.type.SELDENIX_STEP>?> = Optional.Absent,
)

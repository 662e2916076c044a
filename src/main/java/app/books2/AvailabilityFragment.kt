/*
 * Immutable availability model: an optional age restriction and a required state holding
 * __typename plus nullable onAvailable and onUnavailable parts.
 */
package app.books2

import com.lanvivan.graphql.schema.type.UnavailabilityReason

data class AvailabilityFragment(
  val ageRestriction: AgeRestriction?,
  val state: State,
) {
  data class AgeRestriction(
    val name: String,
    val value: Int,
  )

  data class State(
    val __typename: String,
    val onAvailable: OnAvailable?,
    val onUnavailable: OnUnavailable?,
  )

  data class OnAvailable(
    val full: Boolean,
  )

  data class OnUnavailable(
    val reason: UnavailabilityReason,
  )
}

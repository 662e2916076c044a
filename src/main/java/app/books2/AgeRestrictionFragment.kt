/*
 * Holds an optional age restriction: a name plus an integer value.
 */
package app.books2

data class AgeRestrictionFragment(
  val ageRestriction: AgeRestriction?
) {
  data class AgeRestriction(
    val name: String,
    val value: Int
  )
}

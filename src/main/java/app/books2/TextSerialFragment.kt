/*
 * Pairs a text serial's availability and book parts, each holding a typename and one nested
 * fragment.
 */
package app.books2

data class TextSerialFragment(
  val availability: Availability,
  val book: Book,
) {
  data class Availability(
    val __typename: String,
    val ageRestrictionFragment: AgeRestrictionFragment,
  )

  data class Book(
    val __typename: String,
    val bookFragment: BookFragment,
  )
}

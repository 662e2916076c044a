/*
 * Holds an optional publisher, made up of its __typename and its publisher fragment.
 */
package app.books2

data class PublisherBookFragment(
  val publisher: Publisher?,
) {
  data class Publisher(
    val __typename: String,
    val publisherFragment: PublisherFragment,
  )
}

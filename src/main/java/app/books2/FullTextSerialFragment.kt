/*
 * Holds a parsed full-text serial as immutable nested data classes: the book, an optional current
 * episode with its document and position, optional reading progress, and availability.
 */
package app.books2

data class FullTextSerialFragment(
  val book: Book,
  val currentEpisode: CurrentEpisode?,
  val progress: Progress?,
  val availability: Availability
) {
  data class Book(
    val __typename: String,
    val uuid: String,
    val initUuid: String,
    val cover: Cover2,
    val bookTagsFragment: BookTagsFragment
  )

  data class Cover(
    val fromShedevrum: Boolean
  )

  data class CurrentEpisode(
    val uuid: String,
    val document: Document,
    val position: Int
  )

  data class Document(
    val uuid: String,
    val currentPosition: CurrentPosition?
  )

  /**
   * Pairs __typename with the textDocumentPosition fragment read from the same object.
   */
  data class CurrentPosition(
    val __typename: String,
    val textDocumentPosition: TextDocumentPosition
  )

  data class Progress(
    val __typename: String,
    val progressFragment: ProgressFragment
  )

  /**
   * Carries two fragments parsed from the same object next to its __typename.
   */
  data class Availability(
    val __typename: String,
    val availabilityFragment: AvailabilityFragment,
    val subscriptionsFragment: SubscriptionsFragment
  )
}

package app.books2

/**
 * Gathers the book, availability, narrator, progress and listener count fragments of one item.
 */
data class SnippetAudioBookFragment(
  val __typename: String,
  val book: Book,
  val availability: Availability,
  val narratorsAudioBookFragment: AuthorFragmentModels,
  val progressAudioBookFragment: ProgressAudioBookFragment,
  val listenersCountAudioBookFragment: ListenersCount,
) {
  data class Book(
    val __typename: String,
    val snippetBookFragment: SnippetBookFragment,
  )

  /**
   * Availability carries both subscriptions and age restriction data.
   */
  data class Availability(
    val __typename: String,
    val subscriptionsFragment: SubscriptionsFragment,
    val ageRestrictionFragment: AgeRestrictionFragment,
  )
}

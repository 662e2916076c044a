/*
 * Groups an audiobook snippet's typename, book and availability parts with its narrators, progress
 * and listener count fragments; the availability part carries both the subscription and the age
 * restriction fragments.
 */
package app.books2

data class SnippetAudioBookFragment(
  val __typename: String,
  val book: SnippetAudioBookBook,
  val availability: SnippetAudioBookAvailability,
  val narratorsAudioBookFragment: AuthorFragmentModels,
  val progressAudioBookFragment: ProgressAudioBookFragment,
  val listenersCountAudioBookFragment: ListenersCount,
) {
  data class SnippetAudioBookBook(
    val __typename: String,
    val snippetBookFragment: SnippetBookFragment,
  )

  data class SnippetAudioBookAvailability(
    val __typename: String,
    val subscriptionsFragment: SubscriptionsFragment,
    val ageRestrictionFragment: AgeRestrictionFragment,
  )
}

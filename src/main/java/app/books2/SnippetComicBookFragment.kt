package app.books2

/**
 * Each fragment property holds fields read from the same JSON object; the nested Book and
 * Availability carry their own __typename.
 */
data class SnippetComicBookFragment(
  val __typename: String,
  val book: Book,
  val availability: Availability,
  val progressComicBookFragment: ProgressComicBookFragment,
  val readersCountComicBookFragment: ReadersCountComicBookFragment,
) {
  data class Book(
    val __typename: String,
    val snippetBookFragment: SnippetBookFragment,
  )

  data class Availability(
    val __typename: String,
    val subscriptionsFragment: SubscriptionsFragment,
    val ageRestrictionFragment: AgeRestrictionFragment,
  )
}

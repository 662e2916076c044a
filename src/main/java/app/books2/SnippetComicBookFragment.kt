package app.books2

/**
 * Each fragment property holds fields read from the same JSON object; the nested ComicBookRef and
 * ComicBookAvailability carry their own __typename.
 */
data class ComicBookSnippetFragment(
  val typename: String,
  val book: ComicBookRef,
  val availability: ComicBookAvailability,
  val progressComicBookFragment: ProgressComicBookFragment,
  val readersCountComicBookFragment: ReadersCountComicBookFragment,
) {
  data class ComicBookRef(
    val typename: String,
    val snippetBookFragment: SnippetBookFragment,
  )

  data class ComicBookAvailability(
    val typename: String,
    val subscriptionsFragment: SubscriptionsFragment,
    val ageRestrictionFragment: AgeRestrictionFragment,
  )
}

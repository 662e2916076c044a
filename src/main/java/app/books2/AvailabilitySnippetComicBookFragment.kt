/*
 * Immutable model holding a typename, an Availability wrapper around its fragment, and a
 * ComicBookSnippetFragment.
 */
package app.books2

data class AvailabilitySnippetComicBookFragment(
  val __typename: String,
  val availability: Availability,
  val snippetComicBookFragment: ComicBookSnippetFragment
) {
  data class Availability(
    val __typename: String,
    val availabilityFragment: AvailabilityFragment
  )
}

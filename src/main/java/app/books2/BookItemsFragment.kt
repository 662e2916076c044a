/*
 * Holds one page of items plus a cursor; each item carries a type name and four optional snippet
 * variants.
 */
package app.books2

data class BookItemsFragment(
  val page: List<Page>,
  val cursor: String
) {
  data class Page(
    val `__typename`: String,
    val textBookSnippet: AvailabilitySnippetTextBook?,
    val textSerialSnippet: AvailabilitySnippetTextSerialFragment?,
    val audioBookSnippet: AudioBookSnippetFragment?,
    val comicBookSnippet: AvailabilitySnippetComicBookFragment?
  )
}

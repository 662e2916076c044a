/*
 * Pairs a type name with a book's tags fragment and a comic-book snippet fragment.
 */
package app.books2

data class SearchSnippetComicBookFragment(
  val __typename: String,
  val book: Book,
  val snippetComicBookFragment: ComicBookSnippetFragment
) {
  data class Book(
    val __typename: String,
    val bookTagsFragment: BookTagsFragment
  )
}

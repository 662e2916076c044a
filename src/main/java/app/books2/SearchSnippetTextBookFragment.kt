/*
 * Holds a text book search snippet: its __typename, the book's tags fragment, and the snippet
 * fragment.
 */
package app.books2

data class SearchSnippetTextBookFragment(
  val __typename: String,
  val book: Book,
  val snippetTextBookFragment: SnippetTextBookFragment,
) {
  data class Book(
    val __typename: String,
    val bookTagsFragment: BookTagsFragment,
  )
}

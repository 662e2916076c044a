/*
 * Holds a typed result with its book's tags fragment and a serial fragment.
 */
package app.books2

data class SearchSnippetTextSerialFragment(
  val __typename: String,
  val book: Book,
  val snippetTextSerialFragment: SnippetTextSerialFragment,
) {
  data class Book(
    val __typename: String,
    val bookTagsFragment: BookTagsFragment,
  )
}

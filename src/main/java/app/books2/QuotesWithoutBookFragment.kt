/*
 * Paged quote list: cursor, total, and page entries each carrying __typename.
 */
package app.books2

data class QuotesWithoutBookFragment(
  val cursor: String,
  val page: List<Page>,
  val total: Int,
) {
  data class Page(
    val __typename: String,
    val quoteWithoutBookFragment: QuoteWithoutBookFragment,
  )
}

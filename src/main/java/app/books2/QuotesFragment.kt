/*
 * Holds one page of quotes, with a cursor and a total count.
 */
package app.books2

data class QuotesFragment(
  val cursor: String,
  val page: List<Page>,
  val total: Int
) {
  data class Page(
    val __typename: String,
    val quoteFragment: QuoteFragment
  )
}

/*
 * Pairs a typed quote and its QuoteFragment with a total count.
 */
package app.books2

data class UserGroupedQuoteFragment(
  val quote: Quote,
  val total: Int,
) {
  data class Quote(
    val __typename: String,
    val quoteFragment: QuoteFragment,
  )
}

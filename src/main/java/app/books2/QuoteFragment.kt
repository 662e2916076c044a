/*
 * Holds a quote with its __typename, its book and its remaining quote fields, grouped into
 * quoteWithoutBookFragment.
 */
package app.books2

data class QuoteFragment(
  val __typename: String,
  val book: Book,
  val quoteWithoutBookFragment: QuoteWithoutBookFragment
) {
  /**
   * Either snippet is null when the book's type does not match that fragment.
   */
  data class Book(
    val __typename: String,
    val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook?,
    val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment?
  )
}

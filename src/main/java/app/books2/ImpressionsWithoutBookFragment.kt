/*
 * Holds a cursor and pages, each a __typename with an ImpressionWithoutBookFragment.
 */
package app.books2

data class ImpressionsWithoutBookFragment(
        val cursor: String,
        val page: List<Page>
) {
  data class Page(
          val __typename: String,
          val impressionWithoutBookFragment: ImpressionWithoutBookFragment
  )
}

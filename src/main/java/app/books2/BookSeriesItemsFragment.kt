/*
 * Holds a list of typed page entries, each wrapping a SeriesItemFragment, and a cursor.
 */
package app.books2

data class BookSeriesItemsFragment(
  val page: List<Page>,
  val cursor: String
) {
  data class Page(
    val __typename: String,
    val seriesItemFragment: SeriesItemFragment
  )
}

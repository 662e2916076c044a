/*
 * Holds a named section with a uuid and a page of typed series fragments plus a cursor string.
 */
package app.books2

data class SeriesSectionFragment(
  val items: Items,
  val name: String,
  val uuid: String,
) {
  data class Items(
    val cursor: String,
    val page: List<Page>,
  )

  data class Page(
    val __typename: String,
    val seriesFragment: SeriesFragment,
  )
}

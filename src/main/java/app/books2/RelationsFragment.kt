/*
 * Holds the related-book sections for a book: the series it belongs to, recommendations and
 * variants. Each section pairs a __typename with a fragment of list items.
 */
package app.books2

data class RelationsFragment(
   val relations: Relations
) {

  /**
   * Any of the three sections may be null, so callers must handle each one being absent.
   */
  data class Relations(
    val inSeries : InSeries?,
    val recommendations : Recommendations?,
    val variants : Variants?
  )

  data class InSeries (
    val __typename: String,
    val bookSeriesItems: BookSeriesItemsFragment
  )

  data class Recommendations (
    val __typename: String,
    val bookItems: BookItemsFragment
  )

  data class Variants (
    val __typename: String,
    val bookItems: BookItemsFragment
  )
}

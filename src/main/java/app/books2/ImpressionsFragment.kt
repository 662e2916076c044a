/*
 * Holds one page of impressions, with its cursor and typed entries.
 */
package app.books2

data class ImpressionsFragment(
  val cursor: String,
  val page: List<Page>
) {
  data class Page(
    val __typename: String,
    val impressionFragment: Impression
  )
}

/*
 * Pairs a uuid with an image whose typename wraps an MdsImageFragment.
 */
package app.books2

data class WidgetAchievementFragment(
  val image: Image,
  val uuid: String
) {
  data class Image(
    val __typename: String,
    val mdsImageFragment: MdsImageFragment
  )
}

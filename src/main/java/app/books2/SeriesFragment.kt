/*
 * Holds a series: its authors, cover, name, uuid and item counts, with authors and cover each
 * pairing a __typename and a fragment.
 */
package app.books2

data class SeriesFragment(
  val authors: List<Author>,
  val cover: Cover,
  val name: String,
  val uuid: String,
  val items: Items
) {
  data class Author(
    val __typename: String,
    val personFragment: PersonFragment
  )

  data class Cover(
    val __typename: String,
    val coverFragment: CoverFragment
  )

  data class Items(
    val followersCount: Int,
    val total: Int
  )
}

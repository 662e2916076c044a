/*
 * Models a featured section: a name, a uuid and a cursor-paged item list whose pages carry a
 * __typename and five optional fragment views.
 */
package app.books2

data class FeaturedSectionFragment(
  val items: Items,
  val name: String,
  val uuid: String
) {
  data class Items(
    val cursor: String,
    val page: List<Page>
  )

  data class Page(
    val __typename: String,
    val audioBookFragment: AudioBookFragment?,
    val comicBookFragment: ComicBookFragment?,
    val textBookFragment: TextBook?,
    val textSerialFragment: TextSerialFragment?,
    val notificationFragment: NotificationFragment?
  )
}

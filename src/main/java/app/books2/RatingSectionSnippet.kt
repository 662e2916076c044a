/*
 * Immutable model of a named section with a uuid. It holds a cursor and a page of typed items,
 * each item carrying nullable fragments.
 */
package app.books2

data class RatingSectionSnippet(
  val items: Items,
  val name: String,
  val uuid: String
) {
  /**
   * The text starts with the label SnippetRatingSectionFragment and then lists items, name and
   * uuid in that order.
   */
  override fun toString(): String =
    "SnippetRatingSectionFragment(items=" + items + ", name=" + name + ", uuid=" + uuid + ")"

  data class Items(
    val cursor: String,
    val page: List<Page>
  )

  /**
   * __typename is always set, while each of the four fragment fields may be null.
   */
  data class Page(
    val __typename: String,
    val snippetAudioBookFragment: SnippetAudioBookFragment?,
    val snippetComicBookFragment: ComicBookSnippetFragment?,
    val snippetTextBookFragment: SnippetTextBookFragment?,
    val snippetTextSerialFragment: SnippetTextSerialFragment?
  )
}

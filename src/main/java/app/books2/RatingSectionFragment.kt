/*
 * Holds a named section whose items carry a cursor and a page list; each Page keeps its __typename
 * and four nullable fragment slots.
 */
package app.books2

public data class RatingSectionFragment(
  public val items: Items,
  public val name: String,
  public val uuid: String,
) {
public data class Items(
    public val cursor: String,
    public val page: List<Page>,
  )

data class Page(
    public val __typename: String,
    public val audioBookFragment: AudioBookFragment?,
    public val comicBookFragment: ComicBookFragment?,
    public val textBookFragment: TextBook?,
    public val textSerialFragment: TextSerialFragment?,
  )
}

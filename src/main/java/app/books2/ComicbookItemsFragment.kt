/*
 * Cursor plus a page of items, each with __typename and an optional comic-book fragment.
 */
package app.books2

data class ComicbookItemsFragment(
    val cursor: String,
    val page: List<Page>,
) {
    data class Page(
        val __typename: String,
        val availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment?,
    )
}

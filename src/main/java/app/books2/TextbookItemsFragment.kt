/*
 * Cursor plus a page of items, each with __typename and optional text-book and text-serial
 * fragments.
 */
package app.books2

data class TextbookItemsFragment(
    val cursor: String,
    val page: List<Page>,
) {
    data class Page(
        val __typename: String,
        val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook?,
        val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment?,
    )
}
